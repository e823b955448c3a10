package com.tencent.navigation.util;

import android.util.SparseArray;

public final class SparseArrayUtil {
    /** The value under key, or null when the array is null or has none. */
    public static Object safeGet(int key, SparseArray array) {
        // A null array and a missing key both give null.
        return array == null ? null : array.get(key);
    }
}
