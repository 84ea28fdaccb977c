/*
 * Keeps one current locale in a field, seeded from the JVM default, a language tag or an explicit
 * Locale, and replaceable later.
 */
package com.mivano.neofiscal.commons.localization.providers.localecontext;

import com.mivano.neofiscal.commons.localization.helpers.LocaleHelper;

import java.util.Locale;

public class LocaleContextProvider implements ILocaleContextProvider
{
    private Locale currentLocale;
    
    public LocaleContextProvider()
    {
        // The default is read once here, so later changes to the JVM default are not seen by this
        // instance.
        this(Locale.getDefault());
    }
    
    public LocaleContextProvider(String languageTag)
    {
        this(LocaleHelper.forLanguageTag(languageTag));
    }
    
    public LocaleContextProvider(Locale locale)
    {
        currentLocale = locale;
    }
    
    @Override
    public Locale getCurrentLocale()
    {
        return currentLocale;
    }
    
    @Override
    public void setCurrentLocale(Locale value)
    {
        // There is no null check, so a null value is stored and returned as given.
        currentLocale = value;
    }
}
