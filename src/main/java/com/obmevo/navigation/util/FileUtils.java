package com.obmevo.navigation.util;

import com.obmevo.navigation.BaseApp;

import java.io.File;

/**
 * Files of the app's logs.
 */
public final class FileUtils {
    public static boolean exists(String path) {
        // A relative path resolves against the process's working directory, not getStorageDir().
        return new File(path).exists();
    }

    public static File getFile(String path) {
        return new File(path);
    }

    /** The app's own files directory. */
    public static String getStorageDir() {
        // This is internal storage, private to the app and deleted with it.
        return BaseApp.getContext().getFilesDir().getPath();
    }
}
