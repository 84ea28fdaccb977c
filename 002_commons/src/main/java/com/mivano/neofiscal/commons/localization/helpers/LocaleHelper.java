/*
 * Wraps Locale.forLanguageTag so that a null tag gives null instead of throwing.
 */
package com.mivano.neofiscal.commons.localization.helpers;

import java.util.Locale;

public class LocaleHelper {
    public static Locale forLanguageTag(String languageTag) {
        return languageTag != null ? Locale.forLanguageTag(languageTag) : null;
    }
}
