/*
 * Returns true for null or zero-length strings; whitespace-only strings count as non-empty.
 */
package com.mivano.neofiscal.cryptocore.utils;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
