/*
 * Turns thumbnail requests into bitmaps or image bytes. It keeps ten ThumbnailCache instances,
 * indexed by request type, and they are shared by every thread of a fixed pool that fetch submits
 * LoadBitmapCall tasks to. Network images are fetched with an HTTP Range header: partial data
 * lives in cache 0 under the image url, and completed bytes move to the cache for the request
 * type. Local types are built from the package manager, APK archives, image and video files, or
 * media store album art, and failures come back as null or as one-byte error codes.
 */
package com.tencent.assistant.thumbnailCache;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.tencent.assistant.file.DownloadFileWriter;
import com.tencent.assistant.thumbnailCache.ThumbnailRequests.ThumbnailRequest;
import com.tencent.navigation.Global;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.util.BitmapDecoder;
import com.tencent.navigation.util.DeviceIds;
import com.obmevo.navigation.util.task.TaskExecutor;
import com.obmevo.navigation.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

public final class ThumbnailDownloader {
   /**
    * Entry i configures caches[i] as name, memory size and disk size, and the constructor scales
    * both sizes by the device scale. Index 0 ("resuming") stores partial downloads. The order has
    * to match the type numbers used in loadLocalThumbnail and in caches[type].
    */
   static final CacheConfig[] CACHE_CONFIGS = new CacheConfig[]{new CacheConfig("resuming", 0, 100), new CacheConfig("icon", 80, 600), new CacheConfig("middle", 10, 200), new CacheConfig("iconlocal", 80, 0), new CacheConfig("middlelocal", 20, 0), new CacheConfig("iconbyapk", 80, 600), new CacheConfig("middlebyorig", 10, 200), new CacheConfig("middlebyvideo", 10, 200), new CacheConfig("smallbymp3", 40, 400), new CacheConfig("tjdata", 0, 100)};
   private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
   /**
    * Starts at 4 and is raised in the constructor to four threads per processor when that is
    * larger.
    */
   private int threadCount = 4;
   /**
    * Has the same length as CACHE_CONFIGS, and the constructor fills each slot in order.
    */
   ThumbnailCache[] caches = new ThumbnailCache[10];
   /**
    * Supplies the HttpClient for every download; shutdown resets it.
    */
   private HttpClientHolder httpClientHolder = new HttpClientHolder();
   private ExecutorService downloaderExecutor;

   // Produces thumbnails for the request types that are built locally instead of downloaded.
   static Bitmap loadLocalThumbnail(ThumbnailDownloader downloader, ThumbnailRequest request) {
      int defaultSampleSize = 1;
      Bitmap bitmap;
      // Types 3 to 8 each have their own source: 3 an installed package name, 4 bytes stored under
      // a path in caches[4], 5 an APK path, 6 an image file, 7 a video file, 8 a "songId|albumId"
      // pair. Any other type returns null.
      switch(request.getType()) {
         case 3:
            bitmap = downloader.getThumbnailFromPackageManager(request.getUrl(), request.getType());
            break;
         case 4: {
            String url = request.getUrl();
            int type = request.getType();
            // The url is used as the path key into the cache for this type, and the stored bytes
            // are decoded by BitmapDecoder.
            bitmap = BitmapDecoder.decode(downloader.caches[type].readBytesForPath(url));
            break;
         }
         case 5: {
            String url = request.getUrl();
            bitmap = getThumbnailByApk(url);
            break;
         }
         case 6: {
            String url = request.getUrl();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first decode only reads the bounds, so that a sample size can be chosen before
            // pixels are allocated.
            BitmapFactory.decodeFile(url, options);
            int outHeight = options.outHeight;
            int widthRatio = options.outWidth / 120;
            int heightRatio = outHeight / 120;
            if(widthRatio >= heightRatio) {
               widthRatio = heightRatio;
            }

            options.inSampleSize = widthRatio > 0 ? widthRatio : defaultSampleSize;
            options.inJustDecodeBounds = false;
            // The subsampled image is cropped and scaled to exactly 120x120, and the intermediate
            // bitmap is recycled.
            bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(url, options), 120, 120, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            break;
         }
         case 7: {
            String url = request.getUrl();
            // Takes a MINI_KIND frame of the video and crops and scales it to 150x150, recycling
            // the frame.
            bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MINI_KIND), 150, 150, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            break;
         }
         case 8: {
            String url = request.getUrl();
            bitmap = getThumbnailByMp3(url);
            break;
         }
         default:
            bitmap = null;
            break;
      }

      return bitmap;
   }

   /**
    * Only states 0 and 2 reach request.finish. Any other state is ignored, and the request stays
    * unfinished.
    */
   static void finishRequest(ThumbnailRequest request, int state) {
      switch(state) {
         case 0:
            request.finish(state);
            break;
         case 2:
            request.finish(state);
            break;
         default:
            break;
      }
   }

   /**
    * Static entry to the private downloadResuming. url is the cache key, and requestUrl is the
    * address actually requested.
    */
   static byte[] download(ThumbnailDownloader downloader, String url, String requestUrl, int type) {
      return downloader.downloadResuming(url, requestUrl, type);
   }

   public ThumbnailDownloader() {
      // Both cache sizes are multiplied by this scale and truncated. For example, at scale 2 the
      // "icon" cache gets 160 and 1200.
      float scale = DeviceIds.getScale();

      for(int i = 0; i < 10; ++i) {
         this.caches[i] = new ThumbnailCache(CACHE_CONFIGS[i].name, CACHE_CONFIGS[i].name, (int)(CACHE_CONFIGS[i].memorySize * scale), (int)(CACHE_CONFIGS[i].diskSize * scale));
      }

      // Disk limits are enforced on TaskExecutor, outside the constructor.
      TaskExecutor.execute(new LimitDiskCacheTask(this));
      DeviceIds.init();
      // With 4 processors the pool has 16 threads. With 1 processor, 4*1 is not greater than 4, so
      // it stays at 4.
      if(4 < Runtime.getRuntime().availableProcessors() * 4) {
         this.threadCount = Runtime.getRuntime().availableProcessors() * 4;
      }

      this.downloaderExecutor = Executors.newFixedThreadPool(this.threadCount);
   }

   public final Bitmap getCachedBitmap(String url, int type) {
      // The type goes through ThumbnailRequest.normalizeType before it picks the cache, and only
      // memory is consulted, through getThumbnail.
      return this.caches[ThumbnailRequest.normalizeType(type)].getThumbnail(url);
   }

   public final int getThreadCount() {
      return this.threadCount;
   }

   /**
    * Returns the pool's Future for a LoadBitmapCall that holds this downloader and the request;
    * nothing is loaded on the calling thread.
    */
   public final Future fetch(ThumbnailRequest request) {
      LoadBitmapCall call = new LoadBitmapCall(this, request);
      if(Global.debuggable) {
         Log.d("GodFather", "ThumbnailDownloader fetch request.url is " + request.getUrl() + " request.type is " + request.getType() + " do mDownloaderTaskExecutor.submit");
      }

      return this.downloaderExecutor.submit(call);
   }

   /**
    * Does a blocking DNS lookup and is only called inside debug logging. An unknown host or a null
    * address yields the string "null".
    */
   private static String getHostIp(String url) {
      String ip;
      try {
         InetAddress address = InetAddress.getByName(Uri.parse(url).getHost());
         ip = address == null ? "null" : address.getHostAddress();
      } catch (UnknownHostException e) {
         e.printStackTrace();
         ip = "null";
      }

      return ip;
   }

   // Single-byte results are error codes understood by the caller.
   private byte[] downloadResuming(String url, String requestUrl, int type) {
      HttpClient client = this.httpClientHolder.getClient();
      HttpGet get = new HttpGet(requestUrl);
      get.addHeader("Accept-Language", "zh-cn");
      get.addHeader("User-Agent", "NAVI/4.1.0");
      // The resume offset is the size of the partial file in caches[0] for url. With no partial
      // data, the offset is 0 and the header asks for the whole body from byte 0.
      long resumingSize = this.caches[0].getFileSize(url);
      get.addHeader("Range", "bytes=" + resumingSize + "-");
      if(Global.debuggable) {
         Log.d("GodFather", "ThumbnailDownloader downloadResuming Range bytes=" + resumingSize + "-");
         Log.d("GodFather", "ThumbnailDownloader downloadResuming for url is " + url + " ip is " + getHostIp(url) + " type is " + type + " downloadResumingSize is " + resumingSize);
      }

      byte[] result;
      try {
         // Error codes come from two places. Codes 111, 112 and 113 come from
         // decodeDownloadResumingResponse. Here, 105 means a protocol error, 102 a connect
         // timeout, 103 a socket timeout, 104 any other IOException and 106 anything else,
         // including NumberFormatException from header parsing.
         result = this.decodeDownloadResumingResponse(url, type, client.execute(get));
      } catch (ClientProtocolException e) {
         result = new byte[]{105};
      } catch (IOException e) {
         result = e instanceof ConnectTimeoutException ? new byte[]{102}
               : e instanceof SocketTimeoutException ? new byte[]{103} : new byte[]{104};
      } catch (Exception e) {
         e.printStackTrace();
         if(Global.isLogEnabled()) {
            Log.d("ThumbnailDownloader", " downloadImageResuming exception " + e.getMessage(), e);
         }

         result = new byte[]{106};
      }

      return result;
   }

   /**
    * Checks the status and the range headers, appends the body to any partial data, verifies the
    * length, and stores the result. 112 means the partial state was rejected and usually deleted,
    * so the next attempt starts from zero. 113 means the transfer failed after it started.
    */
   private byte[] decodeDownloadResumingResponse(String url, int type, HttpResponse response) {
      if(response == null) {
         return new byte[]{111};
      }

      int contentLength = 0;
      int statusCode = response.getStatusLine().getStatusCode();
      // The offset is read again from caches[0] instead of being passed in, so it is the size at
      // the time the response is handled.
      long resumingSize = this.caches[0].getFileSize(url);
      if(Global.debuggable) {
         Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse StatusCode is " + statusCode + " downloadResumingSize is " + resumingSize);
      }

      // 416 means the requested range cannot be served, so the partial file is dropped for a full
      // retry.
      if(416 == statusCode) {
         if(Global.debuggable) {
            for(Header header : response.getAllHeaders()) {
               Logger.debug("GodFather", "ThumbnailDownloader  head: " + header.getName() + "=" + header.getValue());
            }
         }

         this.caches[0].deleteFileForKey(url);
         if(Global.debuggable) {
            Logger.debug("GodFather", "ThumbnailDownloader Server StatusCode is " + statusCode + ", delete resuming file " + url);
         }

         return new byte[]{112};
      }

      if(200 != statusCode && 206 != statusCode) {
         return new byte[]{112};
      }

      Header[] allHeaders = response.getAllHeaders();
      int rangeStart = 0;
      boolean hasContentRange = false;
      for(Header header : allHeaders) {
         if(Global.debuggable) {
            Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse xxhead: " + header.getName() + "=" + header.getValue());
         }

         if("Content-Range".equalsIgnoreCase(header.getName())) {
            if(Global.debuggable) {
               Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse downloadResumingSize is " + resumingSize + " & server response Content-Range is " + header.getValue());
            }

            hasContentRange = true;
            // For "bytes 1024-2047/5000" the start is taken between "bytes " and the first '-',
            // giving 1024. It must equal the local offset, or the partial file is dropped.
            int start = header.getValue().indexOf("bytes ") + 6;
            int end = header.getValue().indexOf("-");
            rangeStart = Integer.valueOf(header.getValue().substring(start, end));
            if(Global.debuggable) {
               Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse downloadResumingSize is " + resumingSize + " & server response Content-Range is " + rangeStart);
            }

            if(rangeStart != resumingSize) {
               if(Global.debuggable) {
                  Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse downloadResumingSize is " + resumingSize + " & server response Content-Range is " + rangeStart + " not match");
               }

               this.caches[0].deleteFileForKey(url);
               return new byte[]{112};
            }
         }

         if("Content-Length".equalsIgnoreCase(header.getName())) {
            // A non-numeric value throws NumberFormatException. That is outside this method's try,
            // so downloadResuming turns it into 106.
            contentLength = Integer.valueOf(header.getValue());
            if(Global.debuggable) {
               Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse downloadResumingSize is " + resumingSize + " & server response Content-Lengt is " + contentLength);
            }
         }
      }

      HttpEntity entity = null;
      InputStream stream = null;
      ByteArrayOutputStream baos = null;
      DownloadFileWriter writer = null;
      try {
         entity = response.getEntity();
         stream = entity.getContent();
         baos = new ByteArrayOutputStream();
         byte[] buffer = new byte[4096];
         // The writer targets the caches[0] file for url. It starts at 0 and, when resuming, is
         // moved to resumingSize so that new bytes follow the existing part.
         writer = new DownloadFileWriter(this.caches[0].getCachePath(url));
         writer.seek(0L);
         // When resuming, a response without Content-Range can't be aligned with the stored part.
         // The part is deleted and 112 returned, and the finally block still closes the streams.
         if(0L != resumingSize) {
            if(!hasContentRange) {
               if(Global.debuggable) {
                  Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse server not support download resuming " + url + " must reloading");
               }

               this.caches[0].deleteFileForKey(url);
               return new byte[]{112};
            }

            writer.seek(resumingSize);
            // The stored part is copied into baos first, so the bytes returned and cached are the
            // whole file, not just the new range.
            byte[] resumingBuffer = this.caches[0].readCachedBytes(url);
            boolean restored;
            if(resumingBuffer != null) {
               if(Global.debuggable) {
                  Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse readDataFromCache for " + url + " downloadResumingBuf.length is " + resumingBuffer.length);
               }

               baos.write(resumingBuffer, 0, resumingBuffer.length);
               restored = true;
            } else {
               if(Global.debuggable) {
                  Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse readFromCacheFile fail");
               }

               this.caches[0].deleteFileForKey(url);
               restored = false;
            }

            if(!restored) {
               return new byte[]{112};
            }
         }

         // Each chunk goes to both the memory buffer and the partial file, so an interruption
         // leaves the file holding everything received so far.
         while(true) {
            int read = stream.read(buffer);
            if(-1 == read) {
               break;
            }

            baos.write(buffer, 0, read);
            writer.write(buffer, read);
         }

         writer.flush();
         // The expected size is range start plus Content-Length. For example, resuming at 1024
         // with Content-Length 976 expects 2000. Without Content-Length, contentLength stays 0,
         // and only the Content-Range total can then accept the data.
         if(baos.size() != rangeStart + contentLength) {
            int size = baos.size();
            // total length is the part after '/' in the Content-Range header
            Header[] headers = response.getHeaders("Content-Range");
            int totalBytes;
            if(headers != null && headers.length > 0) {
               String value = headers[0].getValue();
               if(Global.debuggable) {
                  Logger.info("GodFather", "ThumbnailDownloadergetRangeTotalBytes ContentRange:" + value);
               }

               int slash = value.indexOf("/");
               if(slash != -1) {
                  // For "bytes 1024-2047/2048" the total is 2048. A value after '/' that is not a
                  // number throws and ends in 113.
                  totalBytes = Integer.valueOf(value.substring(slash + 1, value.length()));
               } else {
                  totalBytes = -1;
               }
            } else {
               if(Global.debuggable) {
                  Logger.info("GodFather", "ThumbnailDownloader getRangeTotalBytes no Content-Range");
               }

               totalBytes = -1;
            }

            // Without a Content-Range header the total is -1, so a size that already failed the
            // first check always fails here too.
            if(size != totalBytes) {
               if(Global.debuggable) {
                  Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse serverContentLength " + contentLength + " not match baos.size " + baos.size());
               }

               this.caches[0].deleteFileForKey(url);
               return new byte[]{112};
            }
         }

         // On success the whole image is stored in the cache for its type, and the partial file is
         // removed.
         byte[] result = baos.toByteArray();
         this.caches[type].writeDataForKey(url, result);
         this.caches[0].deleteFileForKey(url);
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         if(Global.debuggable) {
            Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse exception is " + e.getMessage());
         }

         // keep what was received so the download can resume later
         if(baos != null) {
            // baos holds the restored prefix plus the new chunks, so the stored part starts at
            // byte 0 of the image.
            this.caches[0].writeDataForKey(url, baos.toByteArray());
         }

         return new byte[]{113};
      } finally {
         // Releases everything in all return paths. consumeContent finishes the entity so that the
         // client's connection can be reused.
         if(writer != null) {
            writer.close();
         }

         if(stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if(baos != null) {
            try {
               baos.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if(entity != null) {
            try {
               entity.consumeContent();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Draws the installed app's icon at its intrinsic size onto a new bitmap and stores it in
    * caches[type] under the package name. An unknown package returns null and stores nothing.
    */
   final Bitmap getThumbnailFromPackageManager(String packageName, int type) {
      Bitmap bitmap;
      try {
         PackageManager packageManager = NaviApp.getContext().getPackageManager();
         if(packageManager == null) {
            return null;
         }

         // Throws NameNotFoundException when the package is not installed, which the catch below
         // turns into null.
         Drawable icon = packageManager.getApplicationIcon(packageName);
         int width = icon.getIntrinsicWidth();
         int height = icon.getIntrinsicHeight();
         // An opacity other than OPAQUE means the icon may have transparency, so a bitmap with an
         // alpha channel is used.
         bitmap = Bitmap.createBitmap(width, height, icon.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
         Canvas canvas = new Canvas(bitmap);
         icon.setBounds(0, 0, width, height);
         icon.draw(canvas);
         if(bitmap == null) {
            return bitmap;
         }
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         return null;
      }

      if(Global.debuggable) {
         Log.d("GodFather", "ThumbnailDownloader getThumbnailAtPKMG url is " + packageName + " from PackageManager successful");
      }

      this.caches[type].putThumbnail(packageName, bitmap);
      return bitmap;
   }

   static Bitmap getThumbnailByApk(String sourceDir) {
      PackageInfo packageInfo;
      try {
         // Any exception while reading the archive is treated like an unreadable archive, and the
         // method returns null.
         packageInfo = NaviApp.getContext().getPackageManager().getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
      } catch (Exception e) {
         e.printStackTrace();
         packageInfo = null;
      }

      if(packageInfo != null) {
         ApplicationInfo applicationInfo = packageInfo.applicationInfo;
         // Points the application info at the archive path so that loadIcon resolves the icon from
         // that file.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            applicationInfo.sourceDir = sourceDir;
            applicationInfo.publicSourceDir = sourceDir;
         }

         Drawable drawable = applicationInfo.loadIcon(NaviApp.getContext().getPackageManager());
         // Only a BitmapDrawable, or a StateListDrawable whose current state is a BitmapDrawable,
         // yields a bitmap. Other drawable types give null, and nothing is cached here.
         if(drawable != null) {
            if(drawable instanceof BitmapDrawable) {
               return ((BitmapDrawable)drawable).getBitmap();
            }

            if(drawable instanceof StateListDrawable && drawable.getCurrent() instanceof BitmapDrawable) {
               return ((BitmapDrawable)((StateListDrawable)drawable).getCurrent()).getBitmap();
            }
         }
      }

      return null;
   }

   // The url has the form "songId|albumId".
   static Bitmap getThumbnailByMp3(String url) {
      Bitmap bitmap = null;
      int separator = url.indexOf("|");
      if(-1 != separator) {
         // Non-numeric ids throw NumberFormatException out of this method. A url without '|' skips
         // every lookup and returns null.
         long songId = Long.parseLong(url.substring(0, separator));
         long albumId = Long.parseLong(url.substring(separator + 1, url.length()));
         if(Global.debuggable) {
            Log.d("GodFather", "ThumbnailDownloader getThumbnailByMP3 url is " + url + " songID : " + songId + " albumID : " + albumId);
         }

         // A negative album id falls back to the song's own album art URI. If the song id is also
         // negative, the result is null.
         if(albumId < 0L) {
            if(songId >= 0L) {
               bitmap = getArtworkFromFile(songId, -1L);
            }
         } else {
            ContentResolver resolver = NaviApp.getContext().getContentResolver();
            Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
            if(Global.debuggable) {
               Log.d("GodFather", "ThumbnailDownloader getThumbnailByMP3 url is " + url + " Uri is " + ALBUM_ART_URI + "/" + albumId);
            }

            if(uri != null) {
               InputStream stream = null;
               try {
                  stream = resolver.openInputStream(uri);
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  options.inSampleSize = 1;
                  options.inJustDecodeBounds = true;
                  BitmapFactory.decodeStream(stream, null, options);
                  int outWidth = options.outWidth;
                  int outHeight = options.outHeight;
                  // The sample size is the larger of width/30 and height/30, reduced by one per
                  // side whose result would drop below 30. For 300x200: max(10, 6) is 10, 200/10
                  // is 20, which is under 30, so it becomes 9. Art under 30 pixels on both sides
                  // decodes at 1.
                  int sampleSize = Math.max(outWidth / 30, outHeight / 30);
                  if(sampleSize == 0) {
                     sampleSize = 1;
                  } else {
                     if(sampleSize > 1 && outWidth > 30 && outWidth / sampleSize < 30) {
                        --sampleSize;
                     }

                     if(sampleSize > 1 && outHeight > 30 && outHeight / sampleSize < 30) {
                        --sampleSize;
                     }

                     if(Global.debuggable) {
                        Log.d("GodFather", "ThumbnailDownloader computeSampleSize candidate is " + sampleSize);
                     }
                  }

                  options.inSampleSize = sampleSize;
                  options.inJustDecodeBounds = false;
                  options.inDither = false;
                  options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                  // release the stream used for measuring before reopening it for decoding
                  if(stream != null) {
                     try {
                        stream.close();
                     } catch (IOException e) {
                        e.printStackTrace();
                     }

                     stream = null;
                  }

                  // The bounds pass consumed the first stream, so decoding needs a freshly opened
                  // one.
                  stream = resolver.openInputStream(uri);
                  bitmap = BitmapFactory.decodeStream(stream, null, options);
               } catch (FileNotFoundException e) {
                  if(Global.debuggable) {
                     Log.d("GodFather", "ThumbnailDownloader getThumbnailByMP3 url is " + url + " Uri is " + ALBUM_ART_URI + "/" + albumId + " FileNotFoundException.");
                     e.printStackTrace();
                  }

                  // A missing album art entry, from either open, falls back to reading the same
                  // album id through a file descriptor. A bitmap with no known config is copied to
                  // RGB_565.
                  bitmap = getArtworkFromFile(songId, albumId);
                  if(bitmap != null && bitmap.getConfig() == null) {
                     bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
                  }
               } finally {
                  if(stream != null) {
                     try {
                        stream.close();
                     } catch (IOException e) {
                        e.printStackTrace();
                     }
                  }
               }
            }
         }
      }

      if(Global.debuggable) {
         Log.d("GodFather", "ThumbnailDownloader getThumbnailByMP3 url is " + url + (bitmap != null ? " successful" : " failure"));
      }

      return bitmap;
   }

   /**
    * Chooses the song's albumart URI when the album id is negative, and otherwise the album art
    * URI, then decodes through a file descriptor. It returns null when both ids are negative or
    * the entry is missing.
    */
   private static Bitmap getArtworkFromFile(long songId, long albumId) {
      Bitmap bitmap = null;
      if(albumId < 0L && songId < 0L) {
         if(Global.debuggable) {
            Log.d("GodFather", "ThumbnailDownloader getArtworkFromFile Must specify an album or a song ID");
         }
      } else {
         ParcelFileDescriptor descriptor = null;
         try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            FileDescriptor fileDescriptor;
            if(albumId < 0L) {
               Uri uri = Uri.parse("content://media/external/audio/media/" + songId + "/albumart");
               if(Global.debuggable) {
                  Log.d("GodFather", "ThumbnailDownloader getArtworkFromFile songID is " + songId + " albumID is " + albumId + " Uri is content://media/external/audio/media/" + songId + "/albumart");
               }

               descriptor = NaviApp.getContext().getContentResolver().openFileDescriptor(uri, "r");
               if(descriptor != null) {
                  fileDescriptor = descriptor.getFileDescriptor();
               } else {
                  fileDescriptor = null;
               }
            } else {
               Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
               if(Global.debuggable) {
                  Log.d("GodFather", "ThumbnailDownloader getArtworkFromFile songID is " + songId + " albumID is " + albumId + " Uri is " + ALBUM_ART_URI + "/" + albumId);
               }

               descriptor = NaviApp.getContext().getContentResolver().openFileDescriptor(uri, "r");
               if(descriptor != null) {
                  fileDescriptor = descriptor.getFileDescriptor();
               } else {
                  fileDescriptor = null;
               }
            }

            options.inSampleSize = 1;
            options.inJustDecodeBounds = true;
            // This bounds pass only fills outWidth and outHeight. For 600x400 art the sample size
            // below becomes 400/30, which is 13.
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            // Keeps the shorter side at 30 pixels or more, as the album art path above aims for;
            // bounds that could not be read decode at full size.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 30);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
         } catch (FileNotFoundException e) {
            if(Global.debuggable) {
               Log.i("GodFather", "ThumbnailDownloader getArtworkFromFile songID is " + songId + " albumID is " + albumId + " FileNotFoundException.");
               e.printStackTrace();
            }
         } finally {
            if(descriptor != null) {
               try {
                  descriptor.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      if(Global.debuggable) {
         Log.i("GodFather", "ThumbnailDownloader getArtworkFromFile songID is " + songId + " albumID is " + albumId + (bitmap != null ? " successful" : " failure"));
      }

      return bitmap;
   }

   public final void shutdown() {
      // Only the shared HTTP client is reset, through httpClientHolder.
      this.httpClientHolder.resetClient();
   }

   public final void onMemoryWarning() {
      // Frees memory for caches 2, 4, 6 and 7, which are "middle", "middlelocal", "middlebyorig"
      // and "middlebyvideo" in CACHE_CONFIGS. The other caches keep their memory entries.
      this.caches[2].clearMemory();
      this.caches[4].clearMemory();
      this.caches[6].clearMemory();
      this.caches[7].clearMemory();
      if(Global.debuggable) {
         Log.d("GodFather", "ThumbnailDownloader onMemoryWarning");
      }
   }

   public static byte[] bitmapToBytes(Bitmap bitmap) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      byte[] bytes = null;
      try {
         // PNG is lossless, so the quality argument of 100 has no effect. The result is null only
         // if flushing or closing the stream throws.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
         stream.flush();
         stream.close();
         bytes = stream.toByteArray();
      } catch (IOException e) {
         e.printStackTrace();
      }

      if(Global.debuggable) {
         Log.d("GodFather", "ThumbnailDownloader getBitmapToByte " + (bytes != null ? "successful" : "failure"));
      }

      return bytes;
   }

   public final String getFilePath(String url) {
      // Resolves the cache path for url in the cache chosen by normalizing type 2.
      return this.caches[ThumbnailRequest.normalizeType(2)].getCachePath(url);
   }
}
