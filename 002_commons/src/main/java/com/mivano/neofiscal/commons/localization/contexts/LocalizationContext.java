/*
 * Wraps a localization manager with an optional fixed locale. While the current locale is null,
 * localize lets the manager's one-argument call choose the locale. Once a locale is set, it is
 * passed on every call. It can be set back to null.
 */
package com.mivano.neofiscal.commons.localization.contexts;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;

import java.util.Locale;

public class LocalizationContext implements ILocalizationContext {
    private ILocalizationManager localizationManager;
    private Locale currentLocale;

    public LocalizationContext(ILocalizationManager localizationManager) {
        this.localizationManager = localizationManager;
    }

    public Locale getCurrentLocale() {
        return this.currentLocale;
    }

    public LocalizationContext setCurrentLocale(Locale value) {
        this.currentLocale = value;
        return this;
    }

    @Override
    public String localize(String expression) {
        // Null means no locale has been chosen, so the manager's own locale choice applies.
        if (this.currentLocale == null) {
            return this.localizationManager.localize(expression);
        } else {
            return this.localizationManager.localize(expression, this.currentLocale);
        }
    }
}
