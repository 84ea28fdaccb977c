/*
 * Copies a list of strings into a String array of the same order and length.
 */
package com.mivano.neofiscal.cryptocore.utils;

import java.util.List;

public class ArrayUtils {
    public static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }
}
