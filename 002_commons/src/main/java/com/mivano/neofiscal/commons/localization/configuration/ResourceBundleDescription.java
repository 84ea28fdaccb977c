/*
 * Pairs a bundle base name with its priority. Both are set only in the constructor and have no
 * setters.
 */
package com.mivano.neofiscal.commons.localization.configuration;

public class ResourceBundleDescription {
    private String baseName;
    private int priority;

    public ResourceBundleDescription(String baseName, int priority) {
        this.baseName = baseName;
        this.priority = priority;
    }

    public String getBaseName() {
        return baseName;
    }

    public int getPriority() {
        return priority;
    }
}
