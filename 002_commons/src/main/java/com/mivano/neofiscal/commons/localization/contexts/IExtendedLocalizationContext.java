/*
 * Adds a localize overload that takes an explicit locale.
 */
package com.mivano.neofiscal.commons.localization.contexts;

import java.util.Locale;

public interface IExtendedLocalizationContext extends ILocalizationContext {
    String localize(String expression, Locale forceLocale);
}
