/*
 * Joins a directory, file name and optional extension into one path, adding the platform separator
 * and a leading dot only when they are missing.
 */
package com.mivano.neofiscal.cryptocore.utils;

import java.io.File;

public class PathUtils {
    public static String combine(String dir, String pathFile) {
        return normalizeDirectoryPath(dir) + pathFile;
    }

    public static String combine(String dir, String pathFile, String extension) {
        // Example on a system whose separator is "/": combine("keys", "abc", "p12") and
        // combine("keys/", "abc", ".p12") both give "keys/abc.p12".
        return normalizeDirectoryPath(dir) + pathFile + normalizeExtension(extension);
    }

    private static String normalizeDirectoryPath(String dir) {
        String normalizedDir = dir;

        if (normalizedDir.endsWith(File.separator))
            return normalizedDir;

        return normalizedDir + File.separator;
    }

    private static String normalizeExtension(String extension) {
        String normalizedExtension = extension;

        if (!normalizedExtension.startsWith("."))
            normalizedExtension = "." + normalizedExtension;

        return normalizedExtension;
    }
}
