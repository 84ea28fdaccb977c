/*
 * Adds a locale context provider and a trace flag to the localization configuration. By default
 * the provider is null and tracing is on. Every setter checks the unlocked state first.
 * DISABLE_TRACE(value) inverts its argument, so DISABLE_TRACE(false) turns tracing on.
 */
package com.mivano.neofiscal.commons.localization.configuration;

import com.mivano.neofiscal.commons.localization.providers.localecontext.ILocaleContextProvider;

public class AbstractLocalizationManagerConfiguration<T extends AbstractLocalizationManagerConfiguration> extends AbstractLocalizationConfiguration<T> {
    protected ILocaleContextProvider localeContextProvider;
    protected boolean TRACE_ENABLED;

    public AbstractLocalizationManagerConfiguration() {
        this.setLocaleContextProvider(null);
        this.ENABLE_TRACE(true);
    }

    public AbstractLocalizationManagerConfiguration(AbstractLocalizationManagerConfiguration source) {
        super(source);

        this.setLocaleContextProvider(source.localeContextProvider);
        // Copies the source flag, overriding the enabled default set by the other constructor.
        this.ENABLE_TRACE(source.TRACE_ENABLED);
    }

    public ILocaleContextProvider getLocaleContextProvider() {
        return this.localeContextProvider;
    }

    public T setLocaleContextProvider(ILocaleContextProvider value) {
        this.assertConfigurationUnlocked();
        this.localeContextProvider = value;
        return (T) this;
    }

    public boolean TRACE_ENABLED() {
        return this.TRACE_ENABLED;
    }

    public T ENABLE_TRACE() {
        return this.ENABLE_TRACE(true);
    }

    public T ENABLE_TRACE(boolean value) {
        this.assertConfigurationUnlocked();
        this.TRACE_ENABLED = value;
        return (T) this;
    }

    public T DISABLE_TRACE() {
        return this.DISABLE_TRACE(true);
    }

    public T DISABLE_TRACE(boolean value) {
        // Only inverts the value; the unlocked check happens in ENABLE_TRACE.
        return this.ENABLE_TRACE(!value);
    }

}
