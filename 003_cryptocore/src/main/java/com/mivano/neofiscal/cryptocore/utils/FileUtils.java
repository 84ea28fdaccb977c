/*
 * Finds files on disk by name and extension, returning full paths built with PathUtils.combine.
 */
package com.mivano.neofiscal.cryptocore.utils;

import java.io.File;
import java.io.FilenameFilter;

public class FileUtils {

    /**
     * The first extension whose file exists wins; returns null when none exists or no extensions
     * are given.
     */
    public static String getFilePath(String dir, String sourcePathFile, final String... extensions) {
        for (String extension : extensions) {
            String pathFile = PathUtils.combine(dir, sourcePathFile, extension);
            if (IsExist(pathFile))
                return pathFile;
        }
        return null;
    }

    public static boolean IsExist(String pathFile) {
        return new File(pathFile).exists();
    }

    public static String[] getFilePaths(String dir, final String... extensions) {
        File folder = new File(dir);
        String[] files = folder.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                for (String extension : extensions) {
                    // Plain case-sensitive suffix match, so "A.CER" does not pass a ".cer" filter.
                    if (s.endsWith(extension))
                        return true;
                }
                return false;
            }
        });

        // Replaces each bare name returned by list with its path under dir, in place.
        for (int i = 0; i < files.length; i++) {
            files[i] = PathUtils.combine(dir, files[i]);
        }

        return files;
    }
}
