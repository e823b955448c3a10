/*
 * Access-ordered map that drops its least recently read or written entry whenever a put takes its
 * size past the owning cache's memoryCount.
 */
package com.tencent.assistant.thumbnailCache;

import java.util.LinkedHashMap;
import java.util.Map;

class ThumbnailCacheLruMap extends LinkedHashMap {
    final ThumbnailCache cache;

    ThumbnailCacheLruMap(final ThumbnailCache owner, final int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        cache = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry entry) {
        return size() > cache.memoryCount;
    }
}
