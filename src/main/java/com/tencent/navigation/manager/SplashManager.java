/*
 * Keeps splash images cached on disk and picks which one to show. refreshEntries replaces the
 * stored entries on a TaskExecutor thread through SplashRefreshTask, and downloaded bitmaps reach
 * saveBitmap from that task or, when a thumbnail request completes later, through
 * SplashThumbnailTask. Each image lives in a file named by hashing its url, so buildCachePath ties
 * a row to its file, and getValidEntry decodes that file for the first entry inside its time
 * window. pendingUrls, maxRetries and retryDelayMs are shared with those tasks.
 */
package com.tencent.navigation.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;
import com.tencent.assistant.thumbnailCache.ThumbnailRequests;
import com.tencent.navigation.db.dao.SplashDao;
import com.tencent.navigation.model.SplashInfo;
import com.tencent.navigation.util.BitmapDecoder;
import com.tencent.navigation.util.DeviceIds;
import com.tencent.navigation.util.FileUtil;
import com.tencent.navigation.util.StringHashing;
import com.tencent.navigation.util.TimeFormatter;
import com.obmevo.navigation.util.task.TaskExecutor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class SplashManager implements ThumbnailRequestListener {
   private static SplashManager instance;
   private static final int sizeLimit = 1024;
   private SplashInfo lastEntry;
   /**
    * Null until a refresh runs; each refresh replaces it with a new synchronized list.
    */
   public List pendingUrls = null;
   final int maxRetries = 5;
   /**
    * The retry loop sleeps attempt times this after each url still failing: 3 s, 6 s, up to 15 s
    * in round five.
    */
   final int retryDelayMs = 3000;
   SplashDao splashDao = new SplashDao();

   // Scales the bitmap to screen width, crops it to screen height and writes it to the entry's cache file.
   static void saveBitmap(Bitmap bitmap, SplashInfo entry) {
      ByteArrayOutputStream stream = null;

      try {
         Bitmap scaled = scaleBitmap(bitmap);
         if(scaled != null) {
            int width = scaled.getWidth();
            int height = scaled.getHeight();
            int maxHeight = DeviceIds.screenHeight;
            if(height > maxHeight) {
               // The crop keeps the vertical middle: a 1080×2400 image on a 1920-high screen keeps
               // rows 240 to 2159.
               scaled = Bitmap.createBitmap(scaled, 0, (height - maxHeight) / 2, width, maxHeight);
            }
         }

         // Start and end times are milliseconds, as getValidEntry compares them.
         entry.setImageInfo("dpi=" + scaled.getWidth() + "*" + scaled.getHeight() + ";time="
               + TimeFormatter.format(entry.getStartTime()) + "~" + TimeFormatter.format(entry.getEndTime()));
         // Same url-hash name that getValidEntry later looks up.
         String path = buildCachePath(entry.getImageUrl());
         stream = new ByteArrayOutputStream();
         scaled.compress(Bitmap.CompressFormat.PNG, 100, stream);
         FileUtil.writeToFile(stream, path);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
            }
         }
      }
   }

   public SplashManager() {
   }

   public static synchronized SplashManager getInstance() {
      if(instance == null) {
         instance = new SplashManager();
      }

      return instance;
   }

   /**
    * Returns the first stored entry that has started, not ended and not reached its show limit (a
    * limit of 0 or less means none), keeping it in lastEntry with its decoded bitmap. A missing
    * cache file or a failed decode, out of memory included, ends the search with null instead of
    * trying later entries.
    */
   public final SplashInfo getValidEntry() {
      try {
         List entries = SplashDao.queryAll(true);
         if(entries.isEmpty()) {
            return null;
         }

         Iterator iterator = entries.iterator();

         SplashInfo entry;
         do {
            if(!iterator.hasNext()) {
               return null;
            }

            entry = (SplashInfo)iterator.next();
            long now = System.currentTimeMillis();
            // Times are compared against milliseconds here, as the label in saveBitmap reads them.
            if(entry.getStartTime() > now) {
               continue;
            }

            if(entry.getEndTime() < now) {
               continue;
            }

            if(entry.getMaxShowCount() > 0 && entry.getShowCount() >= entry.getMaxShowCount()) {
               continue;
            }

            String path = buildCachePath(entry.getImageUrl());
            if(!cacheExists(path)) {
               return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Full-size decode, no subsampling.
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;

            try {
               if(entry.getBitmap() == null) {
                  entry.setBitmap(BitmapDecoder.decodeFile(path, options, 0));
               }
            } catch (OutOfMemoryError e) {
               return null;
            } catch (Exception e) {
               return null;
            }
            break;
         } while(true);

         this.lastEntry = entry;
         return entry;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public final void refreshEntries(List entries) {
      TaskExecutor.execute(new SplashRefreshTask(this, entries));
   }

   /**
    * Scales to screen width keeping the aspect ratio: 720×1280 on a 1080-wide screen gives
    * 1080×1920.
    */
   private static Bitmap scaleBitmap(Bitmap source) {
      if(source == null) {
         return null;
      } else {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         Bitmap result = null;

         try {
            Bitmap decoded;
            source.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // Images above 1024 KB are encoded again and decoded before scaling.
            if(stream.toByteArray().length / 1024 > sizeLimit) {
               // Reset so the second encoding replaces the first instead of being appended.
               stream.reset();
               source.compress(Bitmap.CompressFormat.PNG, 50, stream);
               ByteArrayInputStream input = new ByteArrayInputStream(stream.toByteArray());
               BitmapFactory.Options options = new BitmapFactory.Options();
               options.inJustDecodeBounds = false;
               decoded = BitmapFactory.decodeStream(input, null, options);
            } else {
               decoded = source;
            }

            int width = decoded.getWidth();
            int height = decoded.getHeight();
            int targetWidth = DeviceIds.screenWidth;
            int targetHeight = Math.round((float)height / (float)width * (float)targetWidth);
            if(decoded != null) {
               result = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
            }
         } finally {
            try {
               stream.close();
            } catch (IOException e) {
            }

         }

         return result;
      }
   }

   /**
    * One url always maps to one file, so entries sharing an image share its file.
    */
   static String buildCachePath(String url) {
      return FileUtil.getCacheDir() + File.separator + StringHashing.hash(url);
   }

   static boolean cacheExists(String path) {
      boolean exists;
      // Only a file larger than zero bytes counts as cached.
      if(FileUtil.getFileSize(path) > 0L) {
         exists = true;
      } else {
         exists = false;
      }

      return exists;
   }

   @Override
   public final void onRequestCompleted(ThumbnailRequests.ThumbnailRequest request) {
      // Requests with an empty url are ignored; saving runs on a TaskExecutor thread rather than
      // in this callback.
      if(!TextUtils.isEmpty(request.getUrl())) {
         TaskExecutor.execute(new SplashThumbnailTask(this, request));
      }

   }

   /**
    * The url stays in pendingUrls, so SplashRefreshTask's retry loop fetches it again.
    */
   @Override
   public final void onRequestFailed(ThumbnailRequests.ThumbnailRequest request) {
   }
}
