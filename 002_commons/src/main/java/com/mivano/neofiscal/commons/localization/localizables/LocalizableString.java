/*
 * Holds a source string and resolves it through an optional localization context, then applies
 * whichever case flag was set last.
 */
package com.mivano.neofiscal.commons.localization.localizables;

import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;

public class LocalizableString implements ILocalizableString
{
    private String source;
    
    /**
     * At most one of the two flags is true, because each case setter clears the other; with both
     * false the result keeps its resolved case.
     */
    private boolean inUpperCase;
    private boolean inLowerCase;
    
    public LocalizableString(String source)
    {
        this.source = source;
    }
    
    @Override
    public boolean HasUpperCase()
    {
        return inUpperCase;
    }
    
    @Override
    public ILocalizableString toUpperCase()
    {
        // Changes and returns this same object, not a copy, so every holder of a shared instance
        // sees the new case.
        inUpperCase = true;
        inLowerCase = false;
        return this;
    }
    
    @Override
    public boolean HasLowerCase()
    {
        return inLowerCase;
    }
    
    @Override
    public ILocalizableString toLowerCase()
    {
        inUpperCase = false;
        inLowerCase = true;
        return this;
    }
    
    @Override
    public String localize(ILocalizationContext localizationContext)
    {
        String result;
        
        result = localizeInternal(localizationContext);
        
        // Case is applied after localization, so the context always receives the untransformed
        // source.
        if (inUpperCase)
            result = result.toUpperCase();
        
        if (inLowerCase)
            result = result.toLowerCase();
        
        return result;
    }
    
    private String localizeInternal(ILocalizationContext localizationContext)
    {
        // A null context returns source unchanged, e.g. new
        // LocalizableString("Total").toUpperCase().localize(null) gives "TOTAL".
        return localizationContext != null
                ? localizationContext.localize(source)
                : source;
    }
}
