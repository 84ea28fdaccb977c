/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal,
 * always 32 characters for the 16-byte digest.
 */
package com.mivano.neofiscal.commons.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    private HashUtils() {
    }

    public static String getMd5Hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder(digest.length * 2);
            for (byte item : digest) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, so 0x0a
                // gives "0a" and -1 gives "ff".
                result.append(String.format("%02x", item));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this checked exception is only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
