/*
 * Resolves paths under the app's internal files, cache and external files directories, and reads
 * and writes whole files there. Each directory lookup goes through the application context from
 * BaseApp. Reads and writes report failure as false or null rather than throwing. Each stream is
 * closed in a finally block through close, which swallows its own errors.
 */
package com.tencent.navigation.util;

import android.content.Context;

import com.obmevo.navigation.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** File helpers over the app's own directories. */
public final class FileUtil {
    private static Context ctx() {
        return BaseApp.getContext();
    }

    public static String getBaseDir() {
        return ctx().getFilesDir().getAbsolutePath();
    }

    public static String getCacheDir() {
        // Creates the splash subfolder on each call if it is missing, so callers can write into it
        // directly.
        return ensureDir(ctx().getCacheDir().getAbsolutePath() + "/splash");
    }

    public static String getInternalCacheDir() {
        return ctx().getCacheDir().getAbsolutePath();
    }

    /** Ends with a separator, so callers append names directly. */
    public static String getExternalStorageDir() {
        File dir = ctx().getExternalFilesDir(null);
        // Falls back to internal files when external storage is unavailable, so the result is
        // never a null path.
        return (dir != null ? dir : ctx().getFilesDir()).getAbsolutePath() + File.separator;
    }

    public static String ensureDir(String path) {
        return ensureDir(path, true);
    }

    public static String ensureDir(String path, boolean create) {
        File dir = new File(path);
        if (create && !dir.exists()) {
            // The path is returned unchanged whether or not mkdirs succeeded.
            dir.mkdirs();
        }
        return path;
    }

    public static long getFileSize(String path) {
        File f = path == null ? null : new File(path);
        // A missing file, a directory or a null path all give 0.
        return f != null && f.isFile() ? f.length() : 0L;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static long getFreeSpaceMb() {
        // Counts whole megabytes, rounded down: 1.5 GiB free, which is 1610612736 bytes, gives
        // 1536.
        return new File(getInternalCacheDir()).getUsableSpace() / (1024 * 1024);
    }

    public static boolean readFile(String path, ByteArrayOutputStream out) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            // On a read error, out may already hold part of the file, so callers should discard it
            // when false comes back.
            return false;
        } finally {
            close(in);
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Decodes with the platform default charset and trims surrounding whitespace, so a
        // trailing newline in the file is dropped.
        return readFile(path, out) ? out.toString().trim() : null;
    }

    public static boolean writeFile(byte[] data, String path) {
        FileOutputStream out = null;
        try {
            File f = new File(path);
            if (f.getParentFile() != null) {
                // Missing parent folders are created first, and an existing file is overwritten
                // rather than appended to.
                f.getParentFile().mkdirs();
            }
            out = new FileOutputStream(f);
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean writeFile(String path, String data) {
        // A null string is refused with false before any file is touched.
        return data != null && writeFile(data.getBytes(), path);
    }

    public static boolean writeToFile(ByteArrayOutputStream stream, String path) {
        return writeFile(stream.toByteArray(), path);
    }

    /** Debug overrides from debug.properties in the base directory; empty when there is none. */
    public static Map readDebugSettings() {
        Map map = new HashMap();
        InputStream in = null;
        try {
            in = new FileInputStream(getBaseDir() + "/debug.properties");
            Properties p = new Properties();
            p.load(in);
            // Keys and values arrive as strings. Any error, including a missing file, throws
            // before putAll, so the map comes back empty.
            map.putAll(p);
        } catch (Exception e) {
            // no debug settings
        } finally {
            close(in);
        }
        return map;
    }

    private static void close(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
