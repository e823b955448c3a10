/*
 * Saves a thumbnail that finished downloading after the refresh asked for it: it finds the entry
 * using the url, saves the bitmap, updates the row, and drops the url from pendingUrls.
 */
package com.tencent.navigation.manager;

import android.graphics.Bitmap;

import com.tencent.assistant.thumbnailCache.ThumbnailRequests;
import com.tencent.navigation.db.dao.SplashDao;
import com.tencent.navigation.model.SplashInfo;

final class SplashThumbnailTask implements Runnable {
   final SplashManager owner;
   final ThumbnailRequests.ThumbnailRequest thumbnailInfo;

   SplashThumbnailTask(SplashManager owner, ThumbnailRequests.ThumbnailRequest thumbnailInfo) {
      this.owner = owner;
      this.thumbnailInfo = thumbnailInfo;
   }

   @Override
   public final void run() {
      SplashInfo entry = SplashDao.findByUrl(this.thumbnailInfo.getUrl());
      // A url with no stored entry saves nothing and leaves pendingUrls untouched.
      if(entry != null) {
         try {
            Bitmap bitmap = this.thumbnailInfo.bitmap;
            if(bitmap != null && !bitmap.isRecycled()) {
               SplashManager.saveBitmap(bitmap, entry);
               this.owner.splashDao.update(entry);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The url leaves the list even when no bitmap was saved, so the retry loop stops fetching
         // it.
         if(this.owner.pendingUrls.contains(this.thumbnailInfo.getUrl())) {
            this.owner.pendingUrls.remove(this.thumbnailInfo.getUrl());
         }

      }
   }
}
