/*
 * Shallow array copy that tolerates null: null gives null, otherwise a same-length copy.
 */
package com.mivano.neofiscal.commons.localization.helpers;

import java.util.Arrays;

public class ArraysHelper {
    public static <T> T[] copyOf(T[] source) {
        return source != null ? Arrays.copyOf(source, source.length) : null;
    }
}
