/*
 * Resolves one thumbnail request on a worker thread by trying, in order, the slot's memory cache,
 * the bytes stored on disk, and then a source picked by request type: a local loader for types 3
 * through 8, or an HTTP download for other types. A bitmap found on disk or from a source is put
 * back into the memory cache. The finally block is the single exit point: it stores the bitmap and
 * timing on the request and reports status 0 or 2 to owner.finishRequest. call returns the same
 * request object it was given, whatever the outcome.
 */
package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.navigation.Global;
import com.tencent.navigation.module.nac.NacManager;
import com.tencent.navigation.util.BitmapDecoder;

import java.util.concurrent.Callable;

final class LoadBitmapCall implements Callable {
    final ThumbnailRequests.ThumbnailRequest request;

    final ThumbnailDownloader owner;

    LoadBitmapCall(ThumbnailDownloader downloader, ThumbnailRequests.ThumbnailRequest request) {
        owner = downloader;
        this.request = request;
    }

    @Override
    public Object call() {
        return loadBitmap();
    }

    private ThumbnailRequests.ThumbnailRequest loadBitmap() {
        // Lowers this worker thread to background priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // queueDelay is the time the request waited before this load started. Later it is
        // subtracted to get the load time, which is stored in loadingDelay.
        request.queueDelay = (int) (System.currentTimeMillis() - request.createdTime);
        Bitmap bitmap = null;
        try {
            // Cache slot is chosen by request type, so getType must index owner.caches. A recycled
            // bitmap counts as a miss, the same as null.
            bitmap = owner.caches[request.getType()].getThumbnail(request.getUrl());
            if (bitmap == null || bitmap.isRecycled()) {
                if (Global.debuggable) {
                    Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is "
                            + request.getType() + " memory missing.");
                }
                // A disk hit decodes here and skips every source branch below; a null result, for
                // missing or undecodable bytes, falls through to the type switch.
                bitmap = BitmapDecoder.decode(owner.caches[request.getType()].readCachedBytes(request.getUrl()));
                if (bitmap == null) {
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is "
                                + request.getType() + " persistance missing.");
                    }
                    switch (request.getType()) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            // 这些类型从本地资源加载
                            bitmap = ThumbnailDownloader.loadLocalThumbnail(owner, request);
                            // 将位图缓存到磁盘;这里目前还是有位图才存cash
                            if (bitmap != null) {
                                // Local results are re-encoded with bitmapToBytes before storing,
                                // whereas downloaded data is stored exactly as received.
                                owner.caches[request.getType()].writeDataForKey(request.getUrl(), ThumbnailDownloader.bitmapToBytes(bitmap));
                            }
                            if (Global.debuggable) {
                                Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is "
                                        + request.getType() + " from local resouces "
                                        + (bitmap != null ? "successful." : "failure."));
                            }
                            break;
                        default:
                            // For non-local types, a URL that does not start with "http" is never
                            // fetched; the bitmap stays null, so the finally block deletes the
                            // disk entry and reports failure.
                            if (!(request.getUrl().startsWith("http") || request.getUrl().startsWith("https"))) {
                                break;
                            }
                            // 其他类型从网络下载
                            byte[] data = ThumbnailDownloader.download(owner, request.getUrl(), NacManager.getInstance().getNacHost(request.getUrl())
                                    .getAddress(), request.getType());
                            if (Global.debuggable) {
                                Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is "
                                        + request.getType() + " server return buff length is " + data.length + " LoadingDelay is "
                                        + (System.currentTimeMillis() - request.createdTime - request.queueDelay) + " ms");
                            }
                            // A one-byte reply is read as an error code rather than image data;
                            // breaking with a null bitmap sends the request down the failure path.
                            if (1 == data.length) {
                                // 加载远程服务器出错
                                byte errorCode = data[0];
                                if (Global.debuggable) {
                                    Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is "
                                            + request.getType() + " server return error code is " + errorCode);
                                }
                                break;
                            }
                            // 服务器上有文件时，重新保存图片
                            bitmap = BitmapDecoder.decode(data);
                            if (bitmap != null) {
                                // Raw downloaded bytes are persisted only after they decode, so
                                // undecodable replies never reach the disk cache.
                                owner.caches[request.getType()].writeDataForKey(request.getUrl(), data);
                            } else {
                                if (Global.debuggable) {
                                    Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is "
                                            + request.getType() + " server return buff convert to Bitmap failure.");
                                }
                            }
                            break;
                    }
                }

                // Reached only after a memory miss, so this fills the memory cache from a disk
                // hit, a local load or a download.
                if (bitmap != null) {
                    owner.caches[request.getType()].putThumbnail(request.getUrl(), bitmap);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Out of memory is reported to the owner before logging; the finally block then
            // finishes the request, normally as a failure since the bitmap is usually still null.
            owner.onMemoryWarning();
            e.printStackTrace();
        } finally {
            // The request is finished here alone, once. When no bitmap is produced, for any
            // reason, the disk entry for the URL is deleted so that a later request refetches it.
            if (bitmap != null) {
                // Example: created at T, load started at T+40 gives queueDelay 40; finishing at
                // T+190 gives 190 - 40 = 150 ms of loading time. A memory hit also takes this
                // path, with a near-zero value.
                request.loadingDelay = (int) (System.currentTimeMillis() - request.createdTime) - request.queueDelay;
                request.bitmap = bitmap;
                if (Global.debuggable) {
                    Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is "
                            + request.getType() + " successful. LoadingDelay is " + request.loadingDelay + " ms");
                }
                owner.finishRequest(request, 0);
            } else {
                if (Global.debuggable) {
                    Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is "
                            + request.getType() + " failure.");
                }
                // remove persisted bytes for the failed request
                owner.caches[request.getType()].deleteFileForKey(request.getUrl());
                // Status 2 marks failure to finishRequest, against 0 for success above.
                owner.finishRequest(request, 2);
            }
        }
        return request;
    }

}
