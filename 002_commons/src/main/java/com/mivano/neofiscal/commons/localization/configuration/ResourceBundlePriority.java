/*
 * Named priority values for bundles; DEFAULT equals MIDDLE, which is 500.
 */
package com.mivano.neofiscal.commons.localization.configuration;

public class ResourceBundlePriority {
    public static final int LOW = 0;
    public static final int MIDDLE = 500;
    public static final int HIGH = 1000;
    public static final int DEFAULT = MIDDLE;
}
