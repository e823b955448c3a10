package com.tencent.assistant.thumbnailCache;

/**
 * Name and sizes (entry counts before display scaling) of one thumbnail cache.
 */
final class CacheConfig {
    final String name;
    /**
     * An entry count before display scaling.
     */
    final int memorySize;
    /**
     * Zero or less means no disk cache, and the flush and limit tasks skip it.
     */
    final int diskSize;

    CacheConfig(String name, int memorySize, int diskSize) {
        this.name = name;
        this.memorySize = memorySize;
        this.diskSize = diskSize;
    }
}
