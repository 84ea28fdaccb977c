/*
 * Helpers over ResourceBundle. getString returns null when the bundle or key is missing.
 * BundleHasFullSupportOfLocals returns true only when each given locale resolves to a bundle with
 * exactly that locale; an empty list gives true.
 */
package com.mivano.neofiscal.commons.localization.helpers;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleHelper {

    public static String getString(String resourceBundleBaseName, Locale locale, String expression) {
        try {
            return ResourceBundle.getBundle(resourceBundleBaseName, locale).getString(expression);
        } catch (MissingResourceException ignored) {
            return null;
        }
    }

    public static boolean BundleHasFullSupportOfLocals(String baseName, Locale... locals) {

        for (var currentLocale : locals) {
            try {
                var resourceBundle = ResourceBundle.getBundle(baseName, currentLocale);

                // getBundle falls back to parent or default locales. For example, asking for kk-RU
                // when only a kk file exists yields locale kk, and the result is false.
                if (!currentLocale.equals(resourceBundle.getLocale())) {
                    return false;
                }

            } catch (MissingResourceException ignored) {
                return false;
            }
        }

        return true;
    }

}
