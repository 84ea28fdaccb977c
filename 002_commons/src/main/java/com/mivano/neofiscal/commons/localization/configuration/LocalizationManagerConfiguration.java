/*
 * Concrete configuration that collects resource bundle base names with priorities. On LOCK,
 * supported locales are validated first by the parent. Then each registered bundle must have a
 * non-empty base name and must resolve to an exact match for every supported locale. An empty list
 * passes, and duplicate names are kept. The copy constructor gives the copy its own list but
 * shares the description objects.
 */
package com.mivano.neofiscal.commons.localization.configuration;

import com.mivano.neofiscal.commons.localization.helpers.ResourceBundleHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalizationManagerConfiguration extends AbstractLocalizationManagerConfiguration<LocalizationManagerConfiguration> {
    private List<ResourceBundleDescription> registeredResourceBundles;

    public LocalizationManagerConfiguration() {
        this.registeredResourceBundles = new ArrayList<>();
    }

    public LocalizationManagerConfiguration(LocalizationManagerConfiguration source) {
        super(source);

        this.registeredResourceBundles = new ArrayList<>(source.registeredResourceBundles);
    }

    public ResourceBundleDescription[] getRegisteredResourceBundles() {
        // Returns a new array, so changes to it do not affect the registered list.
        return this.registeredResourceBundles.toArray(new ResourceBundleDescription[0]);
    }

    public LocalizationManagerConfiguration addResourceBundles(String... baseNames) {

        // Each name goes through the single-name overload with DEFAULT priority. On a locked
        // configuration the first call throws and none are added.
        for (var currentBaseName : baseNames) {
            this.addResourceBundle(currentBaseName);
        }

        return this;
    }

    public LocalizationManagerConfiguration addResourceBundle(String baseName) {
        return this.addResourceBundle(baseName, ResourceBundlePriority.DEFAULT);
    }

    public LocalizationManagerConfiguration addResourceBundle(String baseName, int priority) {
        this.assertConfigurationUnlocked();
        // Any int is accepted as priority, not only the ResourceBundlePriority constants.
        this.registeredResourceBundles.add(new ResourceBundleDescription(baseName, priority));
        return this;
    }

    @Override
    protected void assertConfigurationState() {
        super.assertConfigurationState();

        assertRegisteredResourceBundles();
    }

    protected void assertRegisteredResourceBundles() {
        if (this.registeredResourceBundles == null) {
            throw new IllegalStateException("There is no any resource bundles specified");
        }

        for (var currentItem : this.registeredResourceBundles) {
            this.assertResourceBundle(currentItem.getBaseName());
        }
    }

    protected void assertResourceBundle(String baseName) {
        if (baseName == null || baseName.length() == 0) {
            throw new IllegalStateException("Resource bundle base name is not specified");
        }

        // For example, with supported locales ru and kk, a bundle that has only a ru file fails.
        // Requesting kk falls back to another bundle whose locale is not kk.
        if (!ResourceBundleHelper.BundleHasFullSupportOfLocals(baseName, this.supportedLocals)) {
            throw new IllegalStateException(String.format("There is no full support of the specified locals for the '%s' resource bundle", baseName));
        }
    }
}
