/*
 * Keeps decoded thumbnails in memory and their raw bytes in files, both addressed by the path
 * getCachePath builds from a hash of the key. Memory lookups try the strong map first when one is
 * set, then the soft-reference LRU map, whose bitmaps the collector may clear. Each put goes to
 * exactly one of the two maps, the strong map when it is set. Files live under the internal cache
 * directory, since the constructor sets externalStorage to false, and file reads, writes and
 * deletes are serialized on ioLock. Hits and puts record an access with the disk cache that
 * limitDiskCache creates.
 */
package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.navigation.Global;
import com.tencent.navigation.util.FileUtil;
import com.tencent.navigation.util.StringHashing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.LinkedHashMap;

/**
 * 缩略图缓存
 * 
 */
public final class ThumbnailCache {

    /**
     * Entry limit for the soft-reference map, read by ThumbnailCacheLruMap each time an entry is
     * added. With a limit of 0, every new entry is evicted as soon as it is put.
     */
    protected int memoryCount = 0;
    /**
     * File count limit. A value of 0 or less makes getFileSize, readCachedBytes, writeDataForKey
     * and deleteFileForKey return 0, null or false, and keeps limitDiskCache from creating the
     * disk cache.
     */
    protected int diskCount = 0;

    protected LinkedHashMap memoryCache;
    protected ThumbnailCountLimitedDiskCache diskCache;
    /**
     * Serializes every file size check, read, write and delete done in this class.
     */
    private Object ioLock = new Object();
    private boolean externalStorage = false;
    /**
     * Holds the key argument, not the cacheName argument; cacheName only names the directory.
     */
    String cacheName;
    private String externalCachePath;
    private String internalCachePath;
    /**
     * 软引用缓冲区
     */
    protected LinkedHashMap softMemoryCache;
    /**
     * 垃圾Reference的队列（所引用的对象已经被回收，则将该引用存入队列中）
     */
    protected ReferenceQueue referenceQueue;

    /**
     * 缩略图缓存
     * 
     * @param cacheName
     *            缓存目录名称
     * @param memoryCacheSize
     *            内存缓存个数
     * @param diskCacheSize
     *            磁盘缓存个数
     */
    public ThumbnailCache(String key, String cacheName,
                          int memoryCacheSize, int diskCacheSize) {
        // The capacity hint is twice the count, but the map evicts by memoryCount, which is
        // assigned below. This works because the limit is read at each put, not at construction.
        softMemoryCache = new ThumbnailCacheLruMap(this, memoryCacheSize * 2);
        referenceQueue = new ReferenceQueue();// 软引用

        memoryCount = memoryCacheSize;
        diskCount = diskCacheSize;
        this.externalStorage = false;
        this.cacheName = key;

        // cache的路径
        if (this.externalStorage) {
            this.externalCachePath = FileUtil.ensureDir(FileUtil.getExternalStorageDir() + "ThumbnailCache"
                                                        + File.separator + cacheName, true);
        } else {
            this.internalCachePath = FileUtil.ensureDir(FileUtil.getInternalCacheDir() + File.separator
                                                           + "ThumbnailCache" + File.separator + cacheName, true);
        }
    }

    /**
     * 读取缩略图
     * 
     * @param key
     *            url的key
     * @return Bitmap 缩略图
     */
    public final Bitmap getThumbnail(String key) {
        // A null key returns null without touching either map.
        if (key != null) {
            String uriPath = getCachePath(key);

			if (Global.debuggable) 
				Log.d("GodFather", "ThumbnailCache getThumbnail key is " + key + " dest is " + uriPath);

            // 首先从内存缓存中读取
            Bitmap result = null;
            try {
                if (memoryCache != null) {
                    synchronized (memoryCache) {
                        // Keys are the hashed file paths, so the same key addresses the same entry
                        // in memory and on disk.
                        result = (Bitmap) memoryCache.get(uriPath);

                        if (Global.debuggable) 
            				Log.d("GodFather", "ThumbnailCache getThumbnail key is " + key
                                               + " dest is " + uriPath
                                               + " by mBitmapLinkedHashMap " + ((result==null) ?"missing":"get it"));
                            
                    }
                }

                // 如果基础缓存中没有找到，则去软链接缓存中去找
                if (result == null) {
                    synchronized (softMemoryCache) {
                        if (softMemoryCache.containsKey(uriPath)) {
                            // An entry can be present while its bitmap has already been collected;
                            // get() then returns null, and the stale entry is removed here rather
                            // than waiting for cleanReferenceQueue.
                            result = (Bitmap) ((ThumbnailSoftRef) softMemoryCache.get(uriPath)).get();
                            if (result != null) {
                                if (Global.debuggable) 
                    				Log.d("GodFather", "ThumbnailCache getThumbnail key is " + key
                                                       + " dest is " + uriPath
                                                       + " by mBitmapSoftReferenceLinkedHashMap Bitmap get it");

                            } else {
                            	 if (Global.debuggable) 
                     				Log.d("GodFather", "ThumbnailCache getThumbnail key is " + key
                                                        + " dest is " + uriPath
                                                        + " by mBitmapSoftReferenceLinkedHashMap Bitmap already released.");

                                // 如果result已经被清除，那么也从softMemoryCache中删除
                                softMemoryCache.remove(uriPath);
                            }
                        } else {
                            if (Global.debuggable) 
                 				Log.d("GodFather", "ThumbnailCache getThumbnail key is " + key
                                                    + " dest is " + uriPath
                                                    + " by mBitmapSoftReferenceLinkedHashMap missing");
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is swallowed, and the result is whatever was found before it,
                // possibly null.
                e.printStackTrace();
            } finally {
                // Only hits record an access, and only once limitDiskCache has created the disk
                // cache.
                if (result != null && diskCache != null)
                    diskCache.recordAccess(uriPath);
            }

            return result;
        }
        return null;
    }

    /**
     * 写入缩略图
     * 
     * @param key
     *            url的key
     * @param bitmap
     *            缩略图
     */
    public final void putThumbnail(String key, Bitmap bitmap) {
        if (bitmap != null) {
            // The key must not be null when the bitmap is not, because getCachePath dereferences
            // it outside the try.
            String uriPath = getCachePath(key);
            if (Global.debuggable)              
   				Log.d("GodFather", "ThumbnailCache putThumbnail key is " + key + " dest is " + uriPath);

            if (diskCache != null) {
                // The access is recorded before the memory put, even when that put is skipped as a
                // duplicate.
                diskCache.recordAccess(uriPath);
            }

            // Collected soft entries are purged first, so the size the LRU limit counts covers
            // live bitmaps.
            try {
                // 清空软引用
                cleanReferenceQueue();

                // 使用系统回收缓存
                if (memoryCache != null) {
                    synchronized (memoryCache) {
                        // An existing entry is kept; a second put for the same key does not
                        // replace its bitmap.
                        if (!memoryCache.containsKey(uriPath)) {
                            memoryCache.put(uriPath, bitmap);
                            if (Global.debuggable) 
                 				Log.d("GodFather", "ThumbnailCache putThumbnail key is " + key + " dest is " + uriPath + " add to mBitmapLinkedHashMap");
                        }
                    }
                } else {// 使用内存回收缓存
                    synchronized (softMemoryCache) {
                        if (!softMemoryCache.containsKey(uriPath)) {
                            // The ref carries its path so cleanReferenceQueue can find the map
                            // entry once the collector enqueues the ref.
                            ThumbnailSoftRef bitmapSoftRef = new ThumbnailSoftRef(uriPath, bitmap, referenceQueue);
                            softMemoryCache.put(uriPath, bitmapSoftRef);

                            if (Global.debuggable)                 
                 				Log.d("GodFather", "ThumbnailCache putThumbnail key is " + key + " dest is " + uriPath
                                       + " add to mBitmapSoftReferenceLinkedHashMap");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清空ReferenceQueue中被回收的缓存
     */
    private void cleanReferenceQueue() {
        synchronized (softMemoryCache) {
            while (true) {
                // Drains every enqueued ref under the soft map's lock, removing each one by the
                // path it carries.
                ThumbnailSoftRef ref = (ThumbnailSoftRef) referenceQueue.poll();
                if (ref == null) {
                    return;
                }
                if (Global.debuggable)                  
     				Log.d("GodFather", "ThumbnailCache cleanReferenceQueue uri is " + ref.key + " remove from mBitmapSoftReferenceLinkedHashMap");

                softMemoryCache.remove(ref.key);
            }
        }
    }

    /**
     * 清空内存
     */
    public final void clearMemory() {
        // Clears both memory levels; files on disk and the disk cache index are left as they are.
        if (memoryCache != null) {
            synchronized (memoryCache) {
                memoryCache.clear();
            }
        }

        if (softMemoryCache != null) {
            synchronized (softMemoryCache) {
                softMemoryCache.clear();
            }
        }
    }

    /**
     * 初始化或重新加载磁盘缓存数量限制
     */
    public final void limitDiskCache() {
        // The first call builds the disk cache over the cache directory with the file limit; later
        // calls only reload its index. Nothing happens when diskCount is 0 or less.
        if (diskCount > 0) {
            if (diskCache == null) {
                File thumbDir = null;
                if (externalStorage) {
                    thumbDir = new File(externalCachePath);
                } else {
                    thumbDir = new File(internalCachePath);
                }

                if (Global.debuggable)                  
                    Log.d("GodFather", "ThumbnailCache doThumbnailCacheLimit do ThumbnailCountLimitedDiskCacheLRU for "
                                        + thumbDir.getPath());
                diskCache = new ThumbnailCountLimitedDiskCache(thumbDir, diskCount);
            } else {
                diskCache.reloadIndex();

                if (Global.debuggable)                  
                    Log.d("GodFather", "ThumbnailCache doThumbnailCacheLimit do ThumbnailCountLimitedDiskCacheLRU.reload for "
                                        + ((externalStorage) ? externalCachePath : internalCachePath));
            }
        }
    }

    /**
     * 刷新磁盘缓存
     */
    public final void flushDiskCache() {
        if (diskCache != null) {
            // Does nothing until limitDiskCache has created the disk cache.
            diskCache.persistLastUsageData();
        }
    }

    /**
     * 获取缓存路径
     * 
     * @param key
     *            url的key
     * @return 缓存文件路径
     */
    public final String getCachePath(String key) {
        String path;
        if (externalStorage) {
            // Example: key k becomes <dir>/<StringHashing.hash(k)>. A null key throws at
            // key.toString().
            path = externalCachePath + File.separator + StringHashing.hash(key.toString());
        } else {
            path = internalCachePath + File.separator + StringHashing.hash(key.toString());
        }

        if (Global.debuggable) 
 				Log.d("GodFather", "ThumbnailCache getCachePath path is " + path);
        return path;
    }

    /**
     * 获取以url的key为名的缓存的文件大小
     * 
     * @param key
     *            url的key
     * @return 以url的key为名的缓存的文件大小
     */
    public final long getFileSize(String key) {
        long fileSize = 0;
        // Returns 0 when disk caching is off; otherwise it returns whatever FileUtil reports for
        // the file.
        if (diskCount > 0) {
            String path = getCachePath(key);
            synchronized (ioLock) {
                fileSize = FileUtil.getFileSize(path);
            }

            if (Global.debuggable) 
				Log.d("GodFather", "ThumbnailCache getFileSizeForKey key is " + key + " path is " + path + " fileSize is " + fileSize);
        }
        return fileSize;
    }

    /**
     * 获取以url的key为名的缓存的数据
     * 
     * @param key
     *            url的key
     * @return 以url的key为名的缓存的数据
     */
    public final byte[] readCachedBytes(String key) {
        byte[] returnBytes = null;
        if (diskCount > 0) {
            String path = getCachePath(key);
            ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
            synchronized (ioLock) {
                // Bytes are returned only if readFile reports success; otherwise the result is
                // null.
                if (FileUtil.readFile(path, bytesOutput)) {
                    returnBytes = bytesOutput.toByteArray();
                    if (Global.debuggable) 
        				Log.d("GodFather", "ThumbnailCache readeDataForPath is " + path + ((returnBytes != null) ? " successful." : " failure."));
                }

                try {
                    bytesOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return returnBytes;
    }

    /**
     * 读取指定路径文件的数据
     * 
     * @param path
     *            文件路径
     * @return 指定路径文件的数据
     */
    public final byte[] readBytesForPath(String path) {
        // Unlike readCachedBytes, this reads any path and ignores diskCount.
        byte[] returnBytes = null;
        ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
        synchronized (ioLock) {
            if (FileUtil.readFile(path, bytesOutput)) {
                returnBytes = bytesOutput.toByteArray();
                if (Global.debuggable) 
    				Log.d("GodFather", "ThumbnailCache readeDataForPath is " + path + ((returnBytes != null) ? " successful." : " failure."));
            }

            try {
                bytesOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return returnBytes;
    }

    /**
     * 写文件
     * 
     * @param key
     *            url的key
     * @param bytes
     *            写文件的二进制流
     * @return 是否写入成功
     */
    public final boolean writeDataForKey(String key, byte[] bytes) {
        long startTime = System.currentTimeMillis();
        String path = null;
        boolean retValue = false;
        if (diskCount > 0) {
            path = getCachePath(key);

            // Low free space only produces a debug log; the write still goes ahead.
            if (FileUtil.getFreeSpaceMb() < 30 && Global.debuggable) 
 				Log.d("GodFather", "ThumbnailCache writeFileForkey key is " + key + " path is " + path + " SD Low Space : " + FileUtil.getFreeSpaceMb());
            // Null bytes skip the write and return false.
            if (bytes != null) {
                synchronized (ioLock) {
                    retValue = FileUtil.writeFile(bytes, path);
                    if (Global.debuggable) 
        				Log.d("GodFather", "ThumbnailCache writeFileForkey key is " + key + " path is " + path + ((retValue) ? " successful." : " failure., takes " + (System.currentTimeMillis() - startTime) + " ms"));
                }
            }
        }

        return retValue;
    }

    /**
     * 删除缓存中的缩略图
     * 
     * @param key
     *            url的key
     * @return 是否删除文件成功
     */
    public final boolean deleteFileForKey(String key) {
        boolean retValue = false;
        if (diskCount > 0) {
            String uriPath = getCachePath(key);
            synchronized (ioLock) {
                retValue = FileUtil.deleteFile(uriPath);
                if (Global.debuggable) 
    				Log.d("GodFather", "ThumbnailCache deleteFileForkey key is " + key + " path is " + uriPath + ((retValue) ? " successful." : " failure."));
            }
        }
        return retValue;
    }
}
