/*
 * Exposes a current locale that callers can read and replace.
 */
package com.mivano.neofiscal.commons.localization.providers.localecontext;

import java.util.Locale;

public interface ILocaleContextProvider
{
    Locale getCurrentLocale();
    
    void setCurrentLocale(Locale value);
}
