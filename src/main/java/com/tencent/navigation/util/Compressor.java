/*
 * Packs and unpacks protocol bodies with gzip in memory. Any exception, including one from null
 * input, becomes a null result.
 */
package com.tencent.navigation.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Body compression of the protocol (gzip); a failure gives null. */
public final class Compressor {
    public static byte[] compress(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(out);
            gz.write(data);
            // close must come before toByteArray because it flushes the deflater and writes the
            // gzip trailer; without it the bytes would not decompress.
            gz.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decompress(byte[] data) {
        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // Data that is not gzip, or that is cut short, ends up here rather than throwing.
            return null;
        }
    }
}
