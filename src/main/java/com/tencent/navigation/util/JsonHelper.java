package com.tencent.navigation.util;

import android.util.SparseArray;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Id counters: network request ids and the sequence numbers engines hand to their callers. */
public final class JsonHelper {
    /**
     * Separate counters that both start at 0, so the first id is 1; incrementAndGet keeps ids
     * unique across threads.
     */
    private static final AtomicInteger requestIds = new AtomicInteger();
    private static final AtomicInteger seqs = new AtomicInteger();

    public static int generateId() {
        return requestIds.incrementAndGet();
    }

    public static int nextSeq() {
        return seqs.incrementAndGet();
    }

    /** Takes the value under key out of the array; null when there is none. */
    public static Object removeFromCache(int key, SparseArray array) {
        // A missing key gives null and the remove does nothing.
        Object value = array.get(key);
        array.remove(key);
        return value;
    }

    /** The map as a JSON object, or null when it can't be one. */
    public static JSONObject toJson(Map map) {
        try {
            // Any failure building the object gives null, so callers must check.
            return new JSONObject(map);
        } catch (Exception e) {
            return null;
        }
    }
}
