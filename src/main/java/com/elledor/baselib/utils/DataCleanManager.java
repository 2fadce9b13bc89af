package com.elledor.baselib.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and cleaning of the app's internal cache directory (context.getCacheDir()).
 */
public class DataCleanManager {

    /**
     * The total size of the files in the internal cache, formatted like "0B" or "1.2MB".
     */
    public static String getCacheSize(Context context) {
        return FileUtils.getFormatSize(getFolderSize(context.getCacheDir()));
    }

    /**
     * Deletes everything inside the internal cache directory; the directory itself stays.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File directory) {
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
