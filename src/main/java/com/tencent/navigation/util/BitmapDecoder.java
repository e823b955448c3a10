package com.tencent.navigation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image bytes into bitmaps; null or undecodable data gives null.
 */
public final class BitmapDecoder {

    public static Bitmap decode(byte[] data) {
        // Empty input returns null before BitmapFactory sees it; undecodable bytes also give null.
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Decodes a file; the last argument is not used by this decoder. */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options, int flags) {
        return BitmapFactory.decodeFile(path, options);
    }
}
