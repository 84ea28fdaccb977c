/*
 * Adds an array of supported locales to the lockable configuration. The array is copied on every
 * set and get. Locales can be given as language tags, which are converted before storing. At LOCK
 * time assertSupportedLocals, reached through assertConfigurationState, rejects a null or empty
 * array and any null entry.
 */
package com.mivano.neofiscal.commons.localization.configuration;

import com.mivano.neofiscal.commons.localization.helpers.ArraysHelper;
import com.mivano.neofiscal.commons.localization.helpers.LocaleHelper;

import java.util.Arrays;
import java.util.Locale;

public abstract class AbstractLocalizationConfiguration<T extends AbstractLocalizationConfiguration> extends AbstractConfiguration<T> {
    protected Locale[] supportedLocals;

    public AbstractLocalizationConfiguration() {
        // Starts empty, so LOCK throws until at least one locale is set.
        this.setSupportedLocals(new Locale[0]);
    }

    public AbstractLocalizationConfiguration(AbstractLocalizationConfiguration source) {
        super(source);

        this.setSupportedLocals(source.supportedLocals);
    }

    public Locale[] getSupportedLocals() {
        // Returns a copy so callers cannot change the stored array; a null field gives null.
        return ArraysHelper.copyOf(this.supportedLocals);
    }

    /**
     * A null tag becomes a null locale here, so the bad entry is only reported when LOCK runs
     * assertSupportedLocals.
     */
    public T setSupportedLocals(String... languageTags) {
        return this.setSupportedLocals(
                Arrays.stream(languageTags)
                    .map(LocaleHelper::forLanguageTag)
                    .toArray(Locale[]::new)
        );
    }

    public T setSupportedLocals(Locale... values) {
        this.assertConfigurationUnlocked();
        // Copying means later edits to the caller's array do not reach this configuration.
        this.supportedLocals = ArraysHelper.copyOf(values);
        return (T) this;
    }

    @Override
    protected void assertConfigurationState() {
        super.assertConfigurationState();

        // Runs after the parent check, so locale rules are checked as part of LOCK.
        this.assertSupportedLocals();
    }

    protected void assertSupportedLocals() {

        if (this.supportedLocals == null || this.supportedLocals.length == 0) {
            throw new IllegalStateException("There is no any supported locals set");
        }

        for (var currentItem : this.supportedLocals) {
            if (currentItem == null) {
                throw new IllegalStateException("There is null item found in the supported locals");
            }
        }
    }
}
