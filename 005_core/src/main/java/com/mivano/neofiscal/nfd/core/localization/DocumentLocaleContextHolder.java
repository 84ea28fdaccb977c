/*
 * Supplies the locale for documents, validated against the supported list in a Configuration that
 * is fixed at construction. getCurrentLocale returns the first of the set locale, the configured
 * default and RU_LOCALE that is non-null and supported, or null if none qualifies.
 */
package com.mivano.neofiscal.nfd.core.localization;

import com.mivano.neofiscal.commons.localization.configuration.AbstractLocalizationConfiguration;
import com.mivano.neofiscal.commons.localization.helpers.AbstractConfigurationHelper;
import com.mivano.neofiscal.commons.localization.helpers.ActionHelper;
import com.mivano.neofiscal.commons.localization.helpers.LocaleHelper;
import com.mivano.neofiscal.commons.localization.providers.localecontext.ILocaleContextProvider;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.Setter;

public class DocumentLocaleContextHolder implements ILocaleContextProvider {
    private static final Locale RU_LOCALE = LocaleHelper.forLanguageTag("ru");

    private final Configuration configuration;

    /**
     * Not checked when set; an unsupported value is passed over on every read by getCurrentLocale.
     */
    @Setter
    private Locale currentLocale;

    public DocumentLocaleContextHolder(Consumer<Configuration> initializationAction) {
        // Builds a fresh Configuration, lets the caller's action fill it in, and routes the result
        // through the other constructor and its locked-state check.
        this(ActionHelper.APPLY(initializationAction).ON(NEW_CONFIGURATION()));
    }

    public DocumentLocaleContextHolder(Configuration configuration) {
        AbstractConfigurationHelper.assertLockedState(configuration);
        this.configuration = configuration;
    }

    private static Configuration NEW_CONFIGURATION() {
        return new Configuration();
    }

    private Locale[] SUPPORTED_LOCALS() {
        return configuration.getSupportedLocals();
    }

    private Locale DEFAULT_LOCALE() {
        return configuration.getDefaultLocale();
    }

    public Locale[] getSupportedLocals() {
        return SUPPORTED_LOCALS();
    }

    @Override
    public Locale getCurrentLocale() {
        // Example: supported {en, RU_LOCALE}, current de, default null; de is unsupported and the
        // null default is skipped, so RU_LOCALE is returned.
        if (IS_VALID(currentLocale)) {
            return currentLocale;
        } else if (IS_VALID(DEFAULT_LOCALE())) {
            return DEFAULT_LOCALE();
        } else if (IS_VALID(RU_LOCALE)) {
            return RU_LOCALE;
        } else {
            return null;
        }
    }

    private boolean IS_VALID(Locale locale) {
        return locale != null && IS_SUPPORTED(locale);
    }

    private boolean IS_SUPPORTED(Locale locale) {
        return Arrays.asList(SUPPORTED_LOCALS()).contains(locale);
    }

    public static class Configuration extends AbstractLocalizationConfiguration<Configuration> {
        @Getter
        protected Locale defaultLocale;

        public Configuration() {
            setDefaultLocale((Locale) null);
        }

        public Configuration(Configuration source) {
            super(source);
            setDefaultLocale(source.defaultLocale);
        }

        public Configuration setDefaultLocale(String languageTag) {
            return setDefaultLocale(LocaleHelper.forLanguageTag(languageTag));
        }

        /**
         * assertConfigurationUnlocked allows the default to be set only while the configuration is
         * unlocked; the String overload first converts a language tag through LocaleHelper.
         */
        public Configuration setDefaultLocale(Locale value) {
            assertConfigurationUnlocked();
            defaultLocale = value;
            return this;
        }
    }
}
