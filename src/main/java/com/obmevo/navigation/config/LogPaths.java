package com.obmevo.navigation.config;

import com.obmevo.navigation.util.FileUtils;

/**
 * Where FileLogger keeps its two files: the normal log and the crash log.
 */
public final class LogPaths {
    public static String getLogFilePath() {
        // Both files share FileUtils' storage directory; only the name differs.
        return FileUtils.getStorageDir() + "/navi.log";
    }

    public static String getCrashFilePath() {
        return FileUtils.getStorageDir() + "/crash.log";
    }
}
