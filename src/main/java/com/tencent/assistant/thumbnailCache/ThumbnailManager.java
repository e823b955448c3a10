/*
 * Loads thumbnails through a cache-first lookup and a single background dispatch thread that hands
 * downloads to a ThumbnailDownloader. getThumbnail either returns a cached bitmap at once or
 * queues a request keyed by URL. The dispatch thread drains that FIFO queue, runs at most
 * getThreadCount() downloads at a time, and parks requests for a URL already in flight in a repeat
 * map. Completion and failure come back through ThumbnailManagerListener, which frees the slot,
 * finishes the parked duplicate and wakes the dispatcher. The waitingRequests monitor guards the
 * queue; the runningRequestMap monitor guards the running and repeat maps and carries the pause,
 * capacity and completion signals.
 */
package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.navigation.Global;
import com.tencent.navigation.manager.ListenerRegistry;
import com.tencent.navigation.manager.NetworkListenerRegistry;
import com.tencent.navigation.manager.NetworkStateManager;
import com.tencent.navigation.net.APN;
import com.obmevo.navigation.util.task.TaskExecutor;
import com.obmevo.navigation.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ThumbnailManager implements ListenerRegistry.RegistryListener, NetworkListenerRegistry.ApnListener {
    /**
     * Created lazily by getInstance; creating it starts the dispatch thread and registers network
     * callbacks.
     */
    private static ThumbnailManager instance = null;
    ThumbnailDownloader downloader = new ThumbnailDownloader();
    /**
     * FIFO order of pending requests; waitingRequestMap indexes the same entries by URL so each
     * URL is queued once. Both are read and changed only while holding this list's monitor.
     */
    private ArrayList waitingRequests = new ArrayList();
    private Map waitingRequestMap = new LinkedHashMap();
    /**
     * URL to in-flight request, at most getThreadCount() entries when the dispatcher adds them.
     * Its monitor also guards runningRepeatRequestMap and is waited on for both pause and free
     * capacity.
     */
    Map runningRequestMap = new LinkedHashMap();
    /**
     * One entry per URL that was requested again while already downloading; later duplicates merge
     * their listeners into it.
     */
    Map runningRepeatRequestMap = new LinkedHashMap();
    private boolean running = true;
    /**
     * Atomic so pause() and resume() need no lock, but waitIfPaused rechecks it under the
     * runningRequestMap monitor.
     */
    private AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Added first to every new request so the manager hears about each finish and can free the
     * running slot.
     */
    private ThumbnailRequestListener requestListener = new ThumbnailManagerListener(this);
    /**
     * Wall-clock deadline in milliseconds for the next cache persist, checked on each completed
     * download.
     */
    long cacheLimitTimer = 0;

    private ThumbnailManager() {
        DispatchThread dispatchThread = new DispatchThread();
        // A daemon thread does not keep the process alive; the thread blocks on the two monitors
        // while idle.
        dispatchThread.setDaemon(true);
        dispatchThread.start();
        NetworkStateManager.getInstance().addApnListener(this);
        NetworkStateManager.getInstance().addListener(this);
        // The first persist becomes due 60 s after construction; later deadlines advance from this
        // value in 60 s steps.
        this.cacheLimitTimer = System.currentTimeMillis() + 60000;
    }

    /**
     * Lazily builds the single instance on first call, which also starts the dispatch thread.
     */
    public static ThumbnailManager getInstance() {
        if (instance == null) {
            instance = new ThumbnailManager();
        }
        return instance;
    }

    /**
     * Only holds back the dispatch of new downloads; requests already handed to the downloader
     * keep running.
     */
    public final void pause() {
        this.paused.set(true);
    }

    public final void resume() {
        this.paused.set(false);
        synchronized (this.runningRequestMap) {
            // notifyAll because the dispatch thread may be parked in either the pause wait or the
            // capacity wait on this monitor; each wait rechecks its own condition.
            this.runningRequestMap.notifyAll();
        }
    }

    /**
     * Returns true only when the wait is interrupted, which ends the dispatch thread. The flag is
     * checked again under the lock so a resume between the two checks cannot be missed, and after
     * each wake-up, since a finished download notifies the same monitor.
     */
    private boolean waitIfPaused() {
        if (this.paused.get()) {
            synchronized (this.runningRequestMap) {
                while (this.paused.get()) {
                    try {
                        this.runningRequestMap.wait();
                    } catch (InterruptedException ex) {
                        Logger.error("ThumbnailManager", ex.getMessage());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Called by the dispatcher while it holds the runningRequestMap monitor, which is what guards
     * the repeat map. The manager's own listener is removed first, so finishing the duplicate
     * later reaches only the callers' listeners and not the running-slot bookkeeping a second
     * time.
     */
    private void addToRunningRepeatQueue(ThumbnailRequests.ThumbnailRequest request) {
        if (request != null) {
            request.removeListener(this.requestListener);
            ThumbnailRequests.ThumbnailRequest currentRequest = (ThumbnailRequests.ThumbnailRequest) this.runningRepeatRequestMap.get(request.getUrl());
            if (currentRequest != null) {
                // A third request for the same URL adds its listeners to the parked one, so one
                // finish reaches all callers.
                currentRequest.mergeRequest(request);
                if (Global.debuggable) {
                    Log.d("GodFather", "ThumbnailManager doPutRequestToRunningRepeateQueue url is " + request.getUrl() + " type is " + request.getType()
                            + " do mergeRequestListener to mThumbnailRunningRequestRepeateMap.size is " + this.runningRepeatRequestMap.size());
                }
            } else {
                this.runningRepeatRequestMap.put(request.getUrl(), request);
                if (Global.debuggable) {
                    Log.d("GodFather", "ThumbnailManager doPutRequestToRunningRepeateQueue url is " + request.getUrl() + " type is " + request.getType()
                            + " do add to mThumbnailRunningRequestRepeateMap.size is " + this.runningRepeatRequestMap.size());
                }
            }
        }
    }

    /**
     * Requests for a URL already waiting are merged rather than queued twice; for example, two
     * getThumbnail calls for one URL before dispatch leave a single queue entry holding both
     * callers' listeners.
     */
    private void addToWaitingQueue(ThumbnailRequests.ThumbnailRequest request) {
        ThumbnailRequests.ThumbnailRequest currentRequest;
        if (request != null) {
            synchronized (this.waitingRequests) {
                currentRequest = (ThumbnailRequests.ThumbnailRequest) this.waitingRequestMap.get(request.getUrl());
                if (currentRequest != null) {
                    currentRequest.mergeRequest(request);
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager doPutRequestToWaitingQueue url is " + request.getUrl() + " type is " + request.getType()
                                + " mergeRequestListener to mThumbnailWaitingRequestsMap.size is " + this.waitingRequestMap.size());
                    }
                } else {
                    this.waitingRequests.add(request);
                    this.waitingRequestMap.put(request.getUrl(), request);
                    // Wakes the dispatch thread if it is blocked on an empty queue.
                    this.waitingRequests.notify();
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager doPutRequestToWaitingQueue url is " + request.getUrl() + " type is " + request.getType()
                                + " add to mThumbnailWaitingRequests.size is " + this.waitingRequests.size());
                    }
                }
            }
        }
    }

    /**
     * Non-blocking: pops from the head, drops the URL index entry, and returns null once the queue
     * is empty.
     */
    private ThumbnailRequests.ThumbnailRequest takeNextRequest() {
        ThumbnailRequests.ThumbnailRequest request;
        synchronized (this.waitingRequests) {
            while (true) {
                if (this.waitingRequests.size() != 0) {
                    request = (ThumbnailRequests.ThumbnailRequest) this.waitingRequests.get(0);
                    this.waitingRequests.remove(0);
                    this.waitingRequestMap.remove(request.getUrl());
                    // A request left with a single listener counts as canceled and is skipped
                    if (1 != request.getListenerCount()) {
                        if (Global.debuggable) {
                            Log.d("GodFather", "ThumbnailManager getRequestToRunning url is " + request.getUrl() + " mThumbnailWaitingRequests.size is " + this.waitingRequests.size());
                            break;
                        }
                        break;
                    } else if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager getRequestToRunning url is " + request.getUrl() + " already canceled, mThumbnailWaitingRequests.size is " + this.waitingRequests.size());
                    }
                } else {
                    request = null;
                    break;
                }
            }
        }
        return request;
    }

    /**
     * Returns the bitmap only on a cache hit. Otherwise it returns null and the result arrives
     * later through the listener, which may be null. An empty URL and the normalized type 9 both
     * return null without queuing anything.
     */
    public final Bitmap getThumbnail(String url, int type, ThumbnailRequestListener listener) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            if (Global.debuggable) {
                Log.d("GodFather", "ThumbnailManager getThumbnail url is null invalid");
            }
        } else {
            // Unknown types fall back to 1, so the cache lookup and the request use the same key
            // type.
            int normalizedType = ThumbnailRequests.ThumbnailRequest.normalizeType(type);
            switch (normalizedType) {
                case 9:
                    break;
                default:
                    bitmap = this.downloader.getCachedBitmap(url, normalizedType);
                    if (bitmap == null) {
                        if (Global.debuggable) {
                            Log.d("GodFather", "ThumbnailManager getThumbnail url is " + (url == null ? "url is null" : url) + " do putRequestToLoading");
                        }
                        ThumbnailRequests.ThumbnailRequest request = new ThumbnailRequests.ThumbnailRequest(url, normalizedType);
                        // The manager listener goes in before the caller's, so a request whose
                        // caller listener is null or removed has only one entry left.
                        request.addListener(this.requestListener);
                        if (Global.debuggable) {
                            Log.d("GodFather", "ThumbnailManager putRequestToLoading url is " + url + " add listener "
                                    + this.requestListener.getClass().getName());
                        }
                        request.addListener(listener);
                        if (Global.debuggable) {
                            Log.d("GodFather", "ThumbnailManager putRequestToLoading url is " + url + " add listener "
                                    + (listener == null ? "null" : listener.getClass().getName()));
                        }
                        addToWaitingQueue(request);
                        break;
                    }
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailManager getThumbnail url is " + (url == null ? "url is null" : url) + " successful directly");
                    }
                    break;
            }
        }
        return bitmap;
    }

    public final void persistLimitedCache() {
        // Runs the disk flush on TaskExecutor, not on the calling thread; it is called while the
        // completion listener holds the runningRequestMap monitor.
        TaskExecutor.execute(new FlushDiskCacheTask(this.downloader));
    }

    @Override
    public final void onApnAvailable(APN apn) {
        if (Global.debuggable) {
            Log.d("GodFather", "ThumbnailManager onConnected APN is " + apn);
        }
        // Both connecting and switching networks call shutdown on the downloader; losing a network
        // does nothing here.
        this.downloader.shutdown();
    }

    @Override
    public final void onApnLost(APN apn) {
    }

    @Override
    public final void onApnChanged(APN oldAPN, APN newAPN) {
        if (Global.debuggable) {
            Log.d("GodFather", "ThumbnailManager onConnectivityChanged APN 1 is " + oldAPN + " APN 2 is " + newAPN);
        }
        this.downloader.shutdown();
    }

    public final String getCachePath(String url) {
        return this.downloader.getFilePath(url);
    }

    private final class DispatchThread extends Thread {
        private DispatchThread() {
        }

        @Override
        public final void run() {
            // Each pass of the outer loop waits for work, waits out a pause, waits for a free
            // download slot, then starts as many queued requests as fit.
            outer:
            while (ThumbnailManager.this.running) {
                while (true) {
                    synchronized (ThumbnailManager.this.waitingRequests) {
                        if (ThumbnailManager.this.waitingRequests.size() == 0) {
                            try {
                                if (Global.debuggable) {
                                    Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread call wait for mThumbnailWaitingRequests.size is "
                                            + ThumbnailManager.this.waitingRequests.size());
                                }
                                // Woken by addToWaitingQueue; after an interrupt the loop simply
                                // rechecks the queue.
                                ThumbnailManager.this.waitingRequests.wait();
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                            continue;
                        }
                    }
                    // An interrupted pause wait is the one path that ends this thread.
                    if (ThumbnailManager.this.waitIfPaused()) {
                        return;
                    }
                    while (true) {
                        boolean requeue;
                        synchronized (ThumbnailManager.this.runningRequestMap) {
                            // With getThreadCount() of 3 and 3 downloads running, the thread
                            // sleeps here until a completion, a failure or resume() notifies the
                            // monitor.
                            if (ThumbnailManager.this.runningRequestMap.size() >= ThumbnailManager.this.downloader.getThreadCount()) {
                                try {
                                    if (Global.debuggable) {
                                        Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread call wait for mThumbnailRunningRequestMap.size is "
                                                + ThumbnailManager.this.runningRequestMap.size()
                                                + " & mThumbnailDownloader.getThumbnailTaskExecutorNumber is "
                                                + ThumbnailManager.this.downloader.getThreadCount());
                                    }
                                    ThumbnailManager.this.runningRequestMap.wait();
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                                continue;
                            }
                            requeue = false;
                        }
                        ThumbnailRequests.ThumbnailRequest request;
                        while (true) {
                            request = ThumbnailManager.this.takeNextRequest();
                            if (request == null) {
                                if (Global.debuggable) {
                                    Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread run fetch request is null, mThumbnailWaitingRequestsMap.size is "
                                            + ThumbnailManager.this.waitingRequests.size() + " mThumbnailRunningRequestMap.size is "
                                            + ThumbnailManager.this.runningRequestMap.size());
                                }
                                break;
                            }
                            synchronized (ThumbnailManager.this.runningRequestMap) {
                                // Checked again for each request because every fetch in this loop
                                // takes one more slot.
                                if (ThumbnailManager.this.runningRequestMap.size() < ThumbnailManager.this.downloader.getThreadCount()) {
                                    if (ThumbnailManager.this.runningRequestMap.get(request.getUrl()) == null) {
                                        request.setState(1);
                                        // The fetch and the map insert run under the same monitor
                                        // the completion listener locks, so a callback on another
                                        // thread cannot look for the URL before it is recorded.
                                        ThumbnailManager.this.downloader.fetch(request);
                                        ThumbnailManager.this.runningRequestMap.put(request.getUrl(), request);
                                        if (Global.debuggable) {
                                            Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread run fetch request url is "
                                                    + request.getUrl() + " mThumbnailWaitingRequestsMap.size is "
                                                    + ThumbnailManager.this.waitingRequests.size() + " mThumbnailRunningRequestMap.size is "
                                                    + ThumbnailManager.this.runningRequestMap.size());
                                        }
                                    } else {
                                        if (Global.debuggable) {
                                            Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread url is " + request.getUrl()
                                                    + " type is " + request.getType() + " already on the way.");
                                        }
                                        // The same URL is already downloading, so this request is
                                        // parked and answered from that download's result.
                                        ThumbnailManager.this.addToRunningRepeatQueue(request);
                                    }
                                    // Keeps taking requests while slots remain, without going back
                                    // through the waits.
                                    continue;
                                }
                                if (Global.debuggable) {
                                    Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread go waiting for mThumbnailRunningRequestMap.size is "
                                            + ThumbnailManager.this.runningRequestMap.size() + " getThumbnailTaskExecutorNumber is "
                                            + ThumbnailManager.this.downloader.getThreadCount());
                                }
                                // No slot is free for a request already taken off the queue, so it
                                // must be put back.
                                requeue = true;
                            }
                            break;
                        }
                        if (requeue) {
                            // Re-added at the tail, or merged into a request for the same URL that
                            // was queued meanwhile, so it loses its place at the head.
                            ThumbnailManager.this.addToWaitingQueue(request);
                        }
                        // Back to the outer loop, which waits for capacity if the queue is still
                        // non-empty.
                        continue outer;
                    }
                }
            }
        }
    }
}
