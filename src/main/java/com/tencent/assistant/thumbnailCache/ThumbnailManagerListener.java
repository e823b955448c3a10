/*
 * Acts as the manager's own listener on every queued request and keeps the manager's bookkeeping
 * in step with finished downloads. On completion or failure it locks runningRequestMap, frees the
 * URL's running slot, and finishes any duplicate request parked for that URL with the same
 * outcome. It then wakes the dispatch thread if a slot is free. Completions also trigger the
 * periodic cache persist.
 */
package com.tencent.assistant.thumbnailCache;

import android.util.Log;

import com.tencent.navigation.Global;

final class ThumbnailManagerListener implements ThumbnailRequestListener {
    final ThumbnailManager manager;

    ThumbnailManagerListener(ThumbnailManager thumbnailManager) {
        this.manager = thumbnailManager;
    }

    /**
     * Runs only for a request that was dispatched; a URL not found in the running map is just
     * logged, so a second report for the same URL changes nothing.
     */
    @Override
    public final void onRequestCompleted(ThumbnailRequests.ThumbnailRequest request) {
        synchronized (this.manager.runningRequestMap) {
            ThumbnailRequests.ThumbnailRequest runningRequest = (ThumbnailRequests.ThumbnailRequest) this.manager.runningRequestMap.remove(request.getUrl());
            if (runningRequest != null) {
                if (Global.debuggable) {
                    Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted url is " + request.getUrl());
                }
                ThumbnailRequests.ThumbnailRequest repeatRequest = (ThumbnailRequests.ThumbnailRequest) this.manager.runningRepeatRequestMap.remove(request.getUrl());
                if (repeatRequest != null) {
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted url is " + request.getUrl() + " type is " + request.getType()
                                + " do repeate request callback. mThumbnailRunningRequestRepeateMap.size is "
                                + this.manager.runningRepeatRequestMap.size());
                    }
                    // The duplicate has no download of its own, so it reuses this bitmap before
                    // finishing with state 0.
                    repeatRequest.bitmap = request.bitmap;
                    repeatRequest.finish(0);
                }
                if (this.manager.runningRequestMap.size() < this.manager.downloader.getThreadCount()) {
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted mThumbnailRunningRequestMap.size () is "
                                + this.manager.runningRequestMap.size() + " do mThumbnailRunningRequests.notify");
                    }
                    // A single notify is enough because only the one dispatch thread waits on this
                    // monitor.
                    this.manager.runningRequestMap.notify();
                }
                long currentTime = System.currentTimeMillis();
                if (this.manager.cacheLimitTimer < currentTime) {
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted doThumbnailCacheLimitDataPersistance for currentTime "
                                + currentTime + " bigger than mThumbnailCacheLRUPersistanceTimer " + this.manager.cacheLimitTimer);
                    }
                    // The deadline moves 60 s past its old value, not past now. For example, after
                    // 200 s with no downloads, the next completion moves it from T to T+60 s,
                    // still before now, so the following completions each persist again until the
                    // deadline passes the current time.
                    this.manager.cacheLimitTimer = 60000 + this.manager.cacheLimitTimer;
                    this.manager.persistLimitedCache();
                }
            } else if (Global.debuggable) {
                Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted url is " + request.getUrl() + " not existed in mThumbnailRunningRequests.");
            }
        }
    }

    /**
     * Same slot release as a completion, but the parked duplicate finishes with state 2 and no
     * bitmap, and no cache persist is considered.
     */
    @Override
    public final void onRequestFailed(ThumbnailRequests.ThumbnailRequest request) {
        synchronized (this.manager.runningRequestMap) {
            ThumbnailRequests.ThumbnailRequest runningRequest = (ThumbnailRequests.ThumbnailRequest) this.manager.runningRequestMap.remove(request.getUrl());
            if (runningRequest != null) {
                if (Global.debuggable) {
                    Log.d("GodFather", "ThumbnailManager thumbnailRequestFailed url is " + request.getUrl());
                }
                ThumbnailRequests.ThumbnailRequest repeatRequest = (ThumbnailRequests.ThumbnailRequest) this.manager.runningRepeatRequestMap.remove(request.getUrl());
                if (repeatRequest != null) {
                    repeatRequest.finish(2);
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager thumbnailRequestFailed url is " + request.getUrl() + " type is " + request.getType()
                                + "  mThumbnailRunningRequestRepeateMap.size is " + this.manager.runningRepeatRequestMap.size());
                    }
                }
                if (this.manager.runningRequestMap.size() < this.manager.downloader.getThreadCount()) {
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager thumbnailRequestFailed mThumbnailRunningRequests.size () is "
                                + this.manager.runningRequestMap.size() + " do mThumbnailRunningRequests.notify");
                    }
                    this.manager.runningRequestMap.notify();
                }
            } else if (Global.debuggable) {
                Log.d("GodFather", "ThumbnailManager thumbnailRequestFailed url is " + request.getUrl() + " not existed in mThumbnailRunningRequests.");
            }
        }
    }
}
