/*
 * Maps a locale's language to a three-letter name and back; only Russian and Kazakh are mapped,
 * and other input throws IllegalArgumentException.
 */
package com.mivano.neofiscal.commons.localization.helpers;

import java.util.Locale;

public class WindowsLanguageHelper {

    public static String getThreeLetterName(Locale locale) {
        // Only the language subtag is compared, so country and variant are ignored.
        String localeLanguage = locale.getLanguage();
        switch (localeLanguage) {
            case "ru":
                return "RUS";
            case "kk":
            case "kk-RU":
                return "KKZ";
            default:
                throw new IllegalArgumentException(
                        "There is no mapping for locale specified");
        }
    }

    public static Locale fromThreeLetterName(String source) {
        switch (source) {
            case "RUS":
                // The returned locales carry only a language, so a round trip drops any country.
                return Locale.forLanguageTag("ru");
            case "KKZ":
                return Locale.forLanguageTag("kk");
            default:
                throw new IllegalArgumentException(
                        "There is no mapping for locale specified");
        }

    }
}
