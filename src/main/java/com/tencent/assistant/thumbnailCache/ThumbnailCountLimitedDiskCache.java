/*
 * Keeps a least-recently-used index of the files in one directory, bounded by a file count rather
 * than bytes. lastUsageMap maps each path to its last-use time in milliseconds, and lastUsageList
 * holds the same paths with the most recent first; the map also serves as the lock for both.
 * reloadIndex rebuilds the index from the binary .dirinfo file plus a directory scan, deletes half
 * the entries once the count reaches sizeLimit, and then saves the result. Until that finishes
 * lruReady is false, and recordAccess and persistLastUsageData do nothing. persistLastUsageData
 * writes the list order back to .dirinfo by way of .dirinfo_bak.
 */
package com.tencent.assistant.thumbnailCache;

import android.util.Log;

import com.tencent.navigation.Global;
import com.tencent.navigation.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ThumbnailCountLimitedDiskCache
{
    /**
     * Holds the cached files plus the index files .dirinfo and .dirinfo_bak; loaded and scanned
     * paths are full paths under this directory.
     */
    protected File                                   cacheDir;

    /**
     * Counts files, not bytes; reloadIndex trims once the indexed file count is at least this
     * value.
     */
    private final int                                sizeLimit;

    /**
     * Number of indexed files. The load sets it, the scan replaces it, and each trim deletion
     * lowers it by one; recordAccess leaves it unchanged.
     */
    private final AtomicLong                         cacheSize;

    /**
     * Besides mapping path to last-use time, this object is the monitor for every synchronized
     * block here, so it also guards lastUsageList and the trim.
     */
    private Map<String, Long>                        lastUsageMap           = Collections.synchronizedMap(new HashMap<String, Long>());

    /**
     * Order is most recent first: reload sorts by descending time and recordAccess inserts at
     * index 0. Trimming deletes from the tail and persistence writes in this order.
     */
    private ArrayList<String>                        lastUsageList          = new ArrayList<String>();

    /**
     * Set true only after reloadIndex has loaded, scanned and trimmed; reloadIndex clears it
     * first, so accesses during a reload are ignored rather than recorded.
     */
    private boolean                                  lruReady               = false;

    /**
     * Constructing the cache already reads .dirinfo, lists the directory and may delete files, all
     * on the calling thread.
     */
    public ThumbnailCountLimitedDiskCache(File cacheDir, int sizeLimit)
    {
        this.cacheDir = cacheDir;
        this.sizeLimit = sizeLimit;
        cacheSize = new AtomicLong();
        reloadIndex();
    }

    public void reloadIndex()
    {
        synchronized (lastUsageMap)
        {
            // The in-memory index is reset before loading, so entries from an earlier load never
            // mix with the fresh read.
            lastUsageMap.clear();
            lastUsageList.clear();
            cacheSize.set(0);
            lruReady = false;
        }
        // Runs outside the block above but takes the same lock itself. It fills the map and the
        // list in file order, and on full success sets cacheSize to the number of records kept.
        loadLastUsageData();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        synchronized (lastUsageMap)
        {
            // The list is rebuilt and sorted only when the scan found files missing from .dirinfo;
            // otherwise it keeps the order that was read from the index file.
            if (scanDirectory())
            {
                ArrayList<FileInfo> fileInfoList = new ArrayList<FileInfo>();
                Iterator<String> uris = lastUsageMap.keySet().iterator();
                while (uris.hasNext())
                {
                    String uri = uris.next();
                    long timeStamp = lastUsageMap.get(uri);
                    fileInfoList.add(new FileInfo(uri, timeStamp));
                    if (Global.debuggable)
                    {
                        Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for "
                                + this.cacheDir + " file is " + uri + " lastModified is " + timeStamp + " date is "
                                + df.format(timeStamp));
                    }
                }
                lastUsageList.clear();
                // FileInfo sorts in descending time, so timestamps 100, 300 and 200 become 300,
                // 200, 100, which puts the newest at index 0.
                Collections.sort(fileInfoList);
                if (Global.debuggable)
                {
                    Log.d("GodFather",
                            "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for "
                                    + this.cacheDir + " do Collections.sort (fileInfoList) size is "
                                    + fileInfoList.size());
                }
                Iterator<FileInfo> iFileInfo = fileInfoList.iterator();
                while (iFileInfo.hasNext())
                {
                    FileInfo f = iFileInfo.next();
                    if (Global.debuggable)
                    {
                        Log.d("GodFather",
                                "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for "
                                        + this.cacheDir + " after orded file is " + f.fileName + " lastModified is "
                                        + f.lastModified + " date is " + df.format(f.lastModified));
                    }
                    lastUsageList.add(f.fileName);
                }
                fileInfoList.clear();
            }
            if (Global.debuggable)
            {
                Log.d("GodFather",
                        "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for "
                        + this.cacheDir + " mLastUsageDataArrayList.size is " + lastUsageList.size() + " mSizeLimit is "
                        + sizeLimit);
            }
            // trim disk cache if needed
            if (sizeLimit <= lastUsageList.size())
            {
                // Delete the least recent media
                int deleteCount = lastUsageList.size() / 2;
                // Walks from the tail, the oldest entry, toward the head and removes by index, so
                // indices still to be visited stay valid. The i > 0 test never deletes index 0.
                // Example: 101 entries give deleteCount 50, removing indices 100 down to 51 and
                // leaving 51.
                for (int i = lastUsageList.size() - 1, j = deleteCount; i > 0 && j > 0; i--, j--)
                {
                    if (Global.debuggable)
                    {
                        Log.d("GodFather",
                                "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData for "
                                        + this.cacheDir + " delete file is " + lastUsageList.get(i)
                                        + " lastModified is " + lastUsageMap.get(lastUsageList.get(i)) + " date is "
                                        + df.format(lastUsageMap.get(lastUsageList.get(i))));
                    }
                    // The list holds full paths, so the file on disk is deleted directly; the
                    // entry is removed from the map and the count before the list entry is
                    // dropped.
                    FileUtil.deleteFile(lastUsageList.get(i));
                    lastUsageMap.remove(lastUsageList.get(i));
                    cacheSize.set(cacheSize.get() - 1);
                    if (Global.debuggable)
                    {
                        Log.d("GodFather",
                                "ThumbnailCountLimitedDiskCacheLRU doScanDirAndMergeLastUsageData after remove file "
                                        + lastUsageList.get(i) + " mCacheSize is " + cacheSize.get());
                    }
                    lastUsageList.remove(i);
                }
            }
            // Marked ready only after the trim, so the persist call that follows writes the
            // trimmed index.
            lruReady = true;
        }
        persistLastUsageData();
    }

    /**
     * Adds every file not already in the map, other than .nomedia and the index files .dirinfo and
     * .dirinfo_bak, stamped with its lastModified time. It returns true only if something was
     * added. cacheSize becomes the number of those files on disk, overriding the count from
     * .dirinfo. If listFiles returns null, nothing changes.
     */
    private boolean scanDirectory()
    {
        boolean ret = false;
        File[] files = cacheDir.listFiles();
        long scanFileNum = 0;
        if (files != null)
        {
            for (File f : files)
            {
                if (!f.getPath().endsWith(".nomedia") && !f.getName().startsWith(".dirinfo"))
                {
                    f.getPath();
                    scanFileNum++;
                    // Files already known from .dirinfo keep their recorded last-use time; only
                    // newly found files take the file's lastModified time.
                    if (lastUsageMap.get(f.getPath()) == null)
                    {
                        long lastModified = f.lastModified();
                        lastUsageMap.put(f.getPath(), lastModified);
                        ret = true;
                        if (Global.debuggable)
                        {
                            Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do scanDirFillLastUsageData"
                                    + " have new file add " + f.getPath() + " lastModified is " + lastModified
                                    + " to mLastUsageDataMap.size is " + lastUsageMap.size());
                        }
                    }
                }
            }
            cacheSize.set(scanFileNum);
            if (Global.debuggable)
            {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do scanDirFillLastUsageData mCacheSize is "
                        + cacheSize.get());
            }
        }
        return ret;
    }

    /**
     * Reads .dirinfo: an int record count, then per record two units, each an int key, an int
     * length and a payload. Key 0 carries the path bytes in the platform charset and key 1 an
     * 8-byte long time. Returns false on a missing file, I/O error, short read, unknown key or
     * non-positive length. Records read before a failure stay in the map and list.
     */
    private boolean loadLastUsageData()
    {
        boolean ret = true;
        DataInputStream dis = null;
        String lastUsageInfofile = cacheDir + "/.dirinfo";
        long lastUsageLoadFilNum = 0;
        synchronized (lastUsageMap)
        {
            try
            {
                dis = new DataInputStream(new BufferedInputStream(new FileInputStream(lastUsageInfofile)));
                int recordNum = dis.readInt();
                if (Global.debuggable)
                {
                    Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad for " + this.cacheDir
                            + " recordNum is " + recordNum);
                }
                int unitNum = 2;
                int unitKey = 0;
                String uri = null;
                int unitLen = 0;
                long timeStamp = 0;
                while (recordNum != 0 && ret)
                {
                    // Each record is read as exactly two units; their order inside a record does
                    // not matter.
                    unitNum = 2;
                    while (unitNum != 0 && ret)
                    {
                        unitKey = dis.readInt();
                        unitLen = dis.readInt();
                        if (unitLen > 0)
                        {
                            switch (unitKey)
                            {
                                case 0:
                                {
                                    byte[] bytes = new byte[unitLen];
                                    // A single read may return fewer bytes than asked; this code
                                    // treats any shortfall as corruption and stops loading instead
                                    // of reading again.
                                    int unitLenByRead = dis.read(bytes);
                                    if (unitLen == unitLenByRead)
                                    {
                                        uri = new String(bytes);
                                    } else
                                    {
                                        if (Global.debuggable)
                                        {
                                            Log.d("GodFather",
                                                    "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad for "
                                                            + this.cacheDir + " have problem when recordNum is "
                                                            + recordNum + " unitKey is " + unitKey + " unitLen is "
                                                            + unitLen + " mismatch unitLenByRead" + unitLenByRead);
                                        }
                                        ret = false;
                                    }
                                    break;
                                }
                                case 1:
                                {
                                    // Reads 8 bytes whatever the stored length is; the writer
                                    // stores 64, and only its sign is checked above.
                                    timeStamp = dis.readLong();
                                    break;
                                }
                                default:
                                {
                                    ret = false;
                                    if (Global.debuggable)
                                    {
                                        Log.d("GodFather",
                                                "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad for " + this.cacheDir
                                                        + " have problem when recordNum is " + recordNum
                                                        + " invalid unitKey is " + unitKey);
                                    }
                                    break;
                                }
                            }
                        } else
                        {
                            ret = false;
                            if (Global.debuggable)
                            {
                                Log.d("GodFather",
                                        "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad for " + this.cacheDir
                                                + " have problem when recordNum is " + recordNum + " unitKey is "
                                                + unitKey + " invalid unitLen is " + unitLen);
                            }
                            // This break leaves only the unit loop; ret being false then ends the
                            // record loop as well.
                            break;
                        }
                        unitNum--;
                    }
                    // Uses the uri and timeStamp left by this record's units; if a record repeats
                    // one key, the other value comes from the previous record. Records whose file
                    // FileUtil reports as size 0 are dropped from the index.
                    if (ret && 0 != FileUtil.getFileSize(uri))
                    {
                        lastUsageMap.put(uri, timeStamp);
                        this.lastUsageList.add(uri);
                        lastUsageLoadFilNum++;
                        if (Global.debuggable)
                        {
                            Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad" + " add " + uri
                                    + " last access timestamp is " + String.valueOf(timeStamp)
                                    + " to mLastUsageDataMap.size is " + lastUsageMap.size());
                        }
                    }
                    recordNum--;
                }
            } catch (Exception e)
            {
                ret = false;
                if (Global.debuggable)
                {
                    e.printStackTrace();
                }
            } finally
            {
                if (dis != null)
                {
                    try
                    {
                        dis.close();
                    } catch (IOException e)
                    {
                        if (Global.debuggable)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                if (ret)
                {
                    // The count is taken only from a fully valid file; after a failure it stays 0
                    // until the scan sets it.
                    cacheSize.set(lastUsageLoadFilNum);
                    if (Global.debuggable)
                    {
                        Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do lastUsageLoad mCacheSize is "
                                + cacheSize.get());
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Moves the path to the front with the current time, or adds it there if it is new; nothing is
     * written to disk here. Before the first reload completes, the access is dropped.
     */
    public void recordAccess(String filename)
    {
        if (lruReady)
        {
            long nowTimeStamp = System.currentTimeMillis();
            synchronized (lastUsageMap)
            {
                if (lastUsageMap.get(filename) != null)
                {
                    if (Global.debuggable)
                    {
                        Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do get for " + this.cacheDir
                                + " remove uri " + filename + " lastmodified is " + lastUsageMap.get(filename));
                    }
                    lastUsageMap.remove(filename);
                    // Removing from the list scans it linearly, so each access costs time in
                    // proportion to the number of indexed files.
                    lastUsageList.remove(filename);
                }
                // Keeping the newest at index 0 is what lets the reload trim treat the tail as
                // least recently used.
                lastUsageList.add(0, filename);
                lastUsageMap.put(filename, nowTimeStamp);
                if (Global.debuggable)
                {
                    Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do get for " + this.cacheDir + " set uri "
                            + filename + " lastmodified to " + nowTimeStamp);
                }
            }
        } else
        {
            if (Global.debuggable)
            {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU do get for " + this.cacheDir + " uri " + filename
                        + " for " + this.cacheDir + " LRU not ready");
            }
        }
    }

    /**
     * Writes the index to .dirinfo_bak in list order, then replaces .dirinfo with it, so a failed
     * write leaves the previous .dirinfo in place. Does nothing before the index is ready, or when
     * it is empty, which keeps any existing .dirinfo.
     */
    public void persistLastUsageData()
    {
        DataOutputStream datos = null;
        String prevFileName = cacheDir + "/.dirinfo";
        String currentFileName = cacheDir + "/.dirinfo_bak";
        if (!lruReady)
        {
            if (Global.debuggable)
            {
                Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + this.cacheDir
                        + " LRU not ready");
            }
            return;
        }
        synchronized (lastUsageMap)
        {
            if (lastUsageMap.size() == 0)
            {
                if (Global.debuggable)
                {
                    Log.d("GodFather", "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + this.cacheDir
                            + " have no file");
                }
                return;
            }
            try
            {
                datos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(currentFileName)));
                // The header count is the map size; loadLastUsageData reads exactly that many
                // records.
                datos.writeInt(lastUsageMap.size());
                int unitKey;
                String uri;
                int unitLen;
                long timeStamp;
                for (int i = 0; i < this.lastUsageList.size(); i++)
                {
                    // List entries without a map entry are skipped, so no record is written
                    // without a timestamp.
                    if (lastUsageMap.get(lastUsageList.get(i)) == null)
                    {
                        continue;
                    }
                    // Each record takes 4+4+n bytes for the path unit and 4+4+8 for the time unit;
                    // a 4-byte path gives 28 bytes.
                    uri = lastUsageList.get(i);
                    unitKey = 0;
                    datos.writeInt(unitKey);
                    // The length counts the bytes written, which the reader's exact-length check
                    // depends on.
                    byte[] uriBytes = uri.getBytes();
                    unitLen = uriBytes.length;
                    datos.writeInt(unitLen);
                    datos.write(uriBytes);
                    timeStamp = lastUsageMap.get(uri);
                    unitKey = 1;
                    datos.writeInt(unitKey);
                    unitLen = 64;
                    datos.writeInt(unitLen);
                    datos.writeLong(timeStamp);
                    if (Global.debuggable)
                    {
                        Log.d("GodFather",
                                "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + this.cacheDir
                                        + " write to " + currentFileName + " uri is " + uri + " timestamp is "
                                        + String.valueOf(timeStamp));
                    }
                }
                // delete prev old record file after write of cur record file finished
                // ensure that one record file left at least
                datos.flush();
                FileUtil.deleteFile(prevFileName);
                new File(currentFileName).renameTo(new File(prevFileName));
                if (Global.debuggable)
                {
                    Log.d("GodFather",
                            "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + this.cacheDir
                                    + " rename " + currentFileName + " to " + prevFileName);
                }
            } catch (Exception e)
            {
                if (Global.debuggable)
                {
                    e.printStackTrace();
                }
            } catch (Throwable t)
            {
                // on errors the written record file still replaces the previous one
                FileUtil.deleteFile(prevFileName);
                new File(currentFileName).renameTo(new File(prevFileName));
                if (Global.debuggable)
                {
                    Log.d("GodFather",
                            "ThumbnailCountLimitedDiskCacheLRU lastUsageDataPersistance for " + this.cacheDir
                                    + " rename " + currentFileName + " to " + prevFileName);
                }
                throw t;
            } finally
            {
                if (datos != null)
                {
                    try
                    {
                        datos.close();
                    } catch (IOException e)
                    {
                        if (Global.debuggable)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs a path with its time so that reloadIndex can sort the merged map by recency.
     */
    private final class FileInfo implements Comparable
    {
        public String fileName;
        public Long lastModified;

        @Override
        public int compareTo(Object another)
        {
            FileInfo other = (FileInfo) another;
            // Negating Long.compareTo gives descending order, so a newer time sorts before an
            // older one; equal times compare as 0.
            return -(lastModified.compareTo(other.lastModified));
        }

        public FileInfo(String fileName, Long lastModified)
        {
            this.fileName = fileName;
            this.lastModified = lastModified;
        }
    }
}
