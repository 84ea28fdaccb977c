/*
 * Identifies crypto provider families by name, ignoring case; each family check accepts either its
 * CSP or COM name or its JCE name.
 */
package com.mivano.neofiscal.cryptocore.utils;

public class ProviderUtils {
    /**
     * Matches are exact apart from case, so "IolaJCE" is not an Iola COM provider, and a null name
     * throws.
     */
    public static boolean isIolaCOMProvider(String providerName) {
        return providerName.equalsIgnoreCase("IolaCOM");
    }

    public static boolean isIolaJCEProvider(String providerName) {
        return providerName.equalsIgnoreCase("IolaJCE");
    }

    public static boolean isIolaProvider(String providerName) {
        return isIolaCOMProvider(providerName) || isIolaJCEProvider(providerName);
    }

    public static boolean isTumarCSPProvider(String providerName) {
        return providerName.equalsIgnoreCase("Tumar");
    }

    public static boolean isTumarJCEProvider(String providerName) {
        return providerName.equalsIgnoreCase("TumarJCE");
    }

    /**
     * For example, "tumarjce" fails isTumarCSPProvider but passes isTumarJCEProvider, so this
     * returns true.
     */
    public static boolean isTumarProvider(String providerName) {
        return isTumarCSPProvider(providerName) || isTumarJCEProvider(providerName);
    }

    public static boolean isCryptoProCSPProvider(String providerName) {
        return providerName.equalsIgnoreCase("CryptoPro");
    }

    public static boolean isCryptoProJCEProvider(String providerName) {
        return providerName.equalsIgnoreCase("CryptoProJCE");
    }

    public static boolean isCryptoProProvider(String providerName) {
        return isCryptoProCSPProvider(providerName) || isCryptoProJCEProvider(providerName);
    }
}
