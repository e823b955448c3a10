/*
 * Runnable that flushes the disk cache of each of the downloader's ten cache slots whose
 * configured diskSize is positive, skipping all others.
 */
package com.tencent.assistant.thumbnailCache;

final class FlushDiskCacheTask implements Runnable {
    final ThumbnailDownloader owner;

    FlushDiskCacheTask(ThumbnailDownloader downloader) {
        owner = downloader;
    }

    @Override
    public final void run() {
        for (int i = 0; i < 10; i++) {
            if (ThumbnailDownloader.CACHE_CONFIGS[i].diskSize > 0) {
                owner.caches[i].flushDiskCache();
            }
        }
    }
}
