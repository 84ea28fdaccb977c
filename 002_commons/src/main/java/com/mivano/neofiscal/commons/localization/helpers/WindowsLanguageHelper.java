/*
 * Maps three locales to three-letter codes and back: ru to RUS, kk to KKZ, kk-RU to MIX. The two
 * methods are inverses for these three. Any other input throws IllegalArgumentException.
 */
package com.mivano.neofiscal.commons.localization.helpers;

import java.util.Locale;

public class WindowsLanguageHelper {

    public static String getThreeLetterName(Locale locale) {
        // Matching uses the full language tag, so a locale such as ru-RU does not match ru and
        // throws.
        var localeLanguage = locale.toLanguageTag();

        switch (localeLanguage) {
            case "ru":
                return "RUS";
            case "kk":
                return "KKZ";
            case "kk-RU":
                return "MIX";
            default:
                throw new IllegalArgumentException("There is no mapping for locale specified");
        }
    }

    public static Locale fromThreeLetterName(String source) {
        switch (source) {
            case "RUS":
                return Locale.forLanguageTag("ru");
            case "KKZ":
                return Locale.forLanguageTag("kk");
            case "MIX":
                return Locale.forLanguageTag("kk-RU");
            default:
                throw new IllegalArgumentException("There is no mapping for locale specified");
        }
    }
}
