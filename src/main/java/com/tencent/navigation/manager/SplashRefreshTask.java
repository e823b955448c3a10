package com.tencent.navigation.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.navigation.db.dao.SplashDao;
import com.tencent.navigation.model.SplashInfo;
import com.tencent.navigation.util.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Replaces all stored splash entries with a new list and makes sure each live entry has a cached
 * image.
 */
final class SplashRefreshTask implements Runnable {
   final SplashManager owner;
   final List entries;

   SplashRefreshTask(SplashManager owner, List entries) {
      this.owner = owner;
      this.entries = entries;
   }

   @Override
   public final void run() {
      int attempt = 1;
      // Old rows are read before the table is cleared so cached images and show counts can be
      // carried over. Refreshes running at once (config reload and start-up task) replace the rows
      // one after the other, else both inserts stay and a later refresh deletes the live image.
      List oldEntries;
      synchronized(this.owner) {
         oldEntries = SplashDao.queryAll(false);
         SplashDao.getHelper().getWritableDatabase().delete("splash_infos", null, null);
         this.owner.splashDao.insertAll(this.entries);
      }
      this.owner.pendingUrls = Collections.synchronizedList(new ArrayList());

      for(SplashInfo entry : (List<SplashInfo>)this.entries) {
         if(entry.getEndTime() >= System.currentTimeMillis() && !TextUtils.isEmpty(entry.getImageUrl())) {
            SplashInfo oldEntry;
            boolean cached;
            // Relies on SplashInfo equality; matched old entries are removed so the rest can be
            // treated as dropped.
            if(oldEntries.contains(entry)) {
               oldEntry = (SplashInfo)oldEntries.remove(oldEntries.indexOf(entry));
               if(oldEntry.getImageUrl().equalsIgnoreCase(entry.getImageUrl())) {
                  if(SplashManager.cacheExists(SplashManager.buildCachePath(entry.getImageUrl()))) {
                     cached = true;
                  } else {
                     cached = false;
                  }
               } else {
                  cached = false;
               }
            } else {
               oldEntry = null;
               cached = false;
            }

            boolean ready;
            // Reusing the old image keeps its label and show count; a new or changed URL resets
            // both.
            if(!cached) {
               try {
                  // A null bitmap means the download is pending; the URL is queued and may also
                  // arrive via onRequestCompleted.
                  Bitmap bitmap = ThumbnailManager.getInstance().getThumbnail(entry.getImageUrl(), 2, this.owner);
                  if(bitmap != null && !bitmap.isRecycled()) {
                     SplashManager.saveBitmap(bitmap, entry);
                     ready = true;
                  } else {
                     this.owner.pendingUrls.add(entry.getImageUrl());
                     ready = false;
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  ready = false;
               }
            } else {
               entry.setImageInfo(oldEntry.getImageInfo());
               entry.setShowCount(oldEntry.getShowCount());
               ready = true;
            }

            if(ready) {
               // Only entries with a saved image get their image info and count written back.
               this.owner.splashDao.update(entry);
            }
         }
      }

      // Entries that are no longer listed lose their cached images, unless a listed entry shares
      // the image.
      for(SplashInfo entry : (List<SplashInfo>)oldEntries) {
         if(SplashDao.findByUrl(entry.getImageUrl()) == null) {
            FileUtil.deleteFile(SplashManager.buildCachePath(entry.getImageUrl()));
         }
      }

      // Failed downloads are retried for up to five rounds, waiting longer each round.
      for(; attempt <= this.owner.maxRetries && this.owner.pendingUrls.size() > 0; attempt++) {
         // A copy is walked: completed downloads (SplashThumbnailTask) remove urls meanwhile.
         Iterator iterator = new ArrayList(this.owner.pendingUrls).iterator();
         while(iterator.hasNext()) {
            String url = (String)iterator.next();
            // URLs whose entry no longer exists are dropped from the queue.
            SplashInfo entry = SplashDao.findByUrl(url);
            if(entry == null) {
               this.owner.pendingUrls.remove(url);
               continue;
            }

            Bitmap bitmap = ThumbnailManager.getInstance().getThumbnail(url, 2, this.owner);
            if(bitmap != null && !bitmap.isRecycled()) {
               SplashManager.saveBitmap(bitmap, entry);
               this.owner.splashDao.update(entry);
               this.owner.pendingUrls.remove(url);
               continue;
            }

            try {
               // Sleeps after each failed URL: 3 s in round one up to 15 s in round five.
               Thread.sleep(attempt * this.owner.retryDelayMs);
            } catch (InterruptedException e) {
            }
         }
      }
   }
}
