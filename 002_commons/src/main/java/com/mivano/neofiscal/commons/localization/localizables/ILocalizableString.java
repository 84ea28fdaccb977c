/*
 * Declares text that can be resolved against a localization context, with flags requesting upper-
 * or lower-case output.
 */
package com.mivano.neofiscal.commons.localization.localizables;

import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;

public interface ILocalizableString
{
    boolean HasUpperCase();
    ILocalizableString toUpperCase();
    
    boolean HasLowerCase();
    ILocalizableString toLowerCase();
    
    String localize(ILocalizationContext localizationContext);
}
