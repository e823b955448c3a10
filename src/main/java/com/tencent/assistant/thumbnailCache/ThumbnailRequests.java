/*
 * Carries one thumbnail load, its URL, normalized type, resulting bitmap and state, together with
 * the listeners waiting for it. Listeners are held through weak references registered with a
 * ReferenceQueue, so cleared ones are purged the next time a listener is added. finish sets the
 * state, calls each live listener's completion or failure callback, and then clears the list.
 * Requests compare and hash by URL alone.
 */
package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.navigation.Global;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ThumbnailRequests {

    public static final class ThumbnailRequest {
        public Bitmap bitmap;
        /**
         * WeakReference entries, so a listener with no other strong reference can be collected
         * before the result arrives and is then skipped.
         */
        protected ArrayList listeners;
        public long createdTime;
        public int loadingDelay;
        public int queueDelay;
        protected ReferenceQueue referenceQueue;
        /**
         * -1 until dispatched; the shown code sets 1 when a download starts, 0 on success and 2 on
         * failure.
         */
        private int state = -1;
        private String url;
        private int type;

        public ThumbnailRequest(String url, int type) {
            this.url = url;
            // The type is normalized again here so direct callers get the same mapping as
            // getThumbnail.
            this.type = normalizeType(type);
            this.referenceQueue = new ReferenceQueue();
            this.listeners = new ArrayList();
            this.createdTime = System.currentTimeMillis();
            this.queueDelay = 0;
            this.loadingDelay = 0;
            this.bitmap = null;
        }

        public final void addListener(ThumbnailRequestListener listener) {
            if (listener != null) {
                while (true) {
                    // Drops references whose listener was collected, which also lowers
                    // getListenerCount.
                    Reference polledRef = this.referenceQueue.poll();
                    if (polledRef == null) {
                        break;
                    }
                    this.listeners.remove(polledRef);
                }
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    // Matches by identity, so adding the same listener twice keeps one entry; a
                    // null listener is ignored.
                    if (((WeakReference) it.next()).get() == listener) {
                        if (Global.debuggable) {
                            Log.d("GodFather", "ThumbnailRequest addRequestListener for url " + this.url + " listener is "
                                    + listener.getClass().getName() + " repeated.");
                        }
                        return;
                    }
                }
                if (Global.debuggable) {
                    Log.d("GodFather", "ThumbnailRequest addRequestListener for url " + this.url + " listener is " + listener.getClass().getName());
                }
                // Registering with the queue lets a later call find and drop this entry once the
                // listener is collected.
                this.listeners.add(new WeakReference(listener, this.referenceQueue));
            }
        }

        /**
         * Removes only the first entry holding this exact listener; it does not purge collected
         * ones.
         */
        public final void removeListener(ThumbnailRequestListener listener) {
            if (listener != null) {
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference reference = (WeakReference) it.next();
                    if (reference.get() == listener) {
                        this.listeners.remove(reference);
                        return;
                    }
                }
            }
        }

        /**
         * Copies the other request's live listeners into this one; collected ones come back as
         * null, which addListener ignores, and duplicates are skipped. The other request is left
         * unchanged, and the result is false only for a null argument.
         */
        public final boolean mergeRequest(ThumbnailRequest request) {
            boolean succ = false;
            if (request != null) {
                succ = true;
                Iterator it = request.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference otherRef = (WeakReference) it.next();
                    ThumbnailRequestListener listener = (ThumbnailRequestListener) otherRef.get();
                    addListener(listener);
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailRequest mergeRequestListener for url " + this.url + " listener is"
                                + (listener == null ? "null" : listener.getClass().getName()));
                    }
                }
            }
            return succ;
        }

        /**
         * Counts entries, including references already collected but not yet purged by
         * addListener.
         */
        public final int getListenerCount() {
            return this.listeners.size();
        }

        private void notifyCompleted() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference reference = (WeakReference) it.next();
                ThumbnailRequestListener listener = (ThumbnailRequestListener) reference.get();
                // Listeners collected since being added are skipped silently.
                if (listener != null) {
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailRequest doRequestCompletedForListeners for url " + this.url + " listener is "
                                + listener.getClass().getName());
                    }
                    listener.onRequestCompleted(this);
                }
            }
        }

        private void notifyFailed() {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference reference = (WeakReference) it.next();
                ThumbnailRequestListener listener = (ThumbnailRequestListener) reference.get();
                if (listener != null) {
                    if (Global.debuggable) {
                        Log.d("GodFather", "ThumbnailRequest doRequestFailedForListeners for url " + this.url + " listener is "
                                + listener.getClass().getName());
                    }
                    listener.onRequestFailed(this);
                }
            }
        }

        public final void setState(int state) {
            switch (state) {
                case -1:
                case 0:
                case 1:
                case 2:
                case 3:
                    this.state = state;
                    return;
                default:
                    // Any value outside -1 to 3 is stored as 2.
                    this.state = 2;
                    return;
            }
        }

        public final void finish(int state) {
            if (Global.debuggable) {
                Log.d("GodFather", "ThumbnailRequest doRequestDoneForListeners for url " + this.url + " request stat is " + state);
            }
            setState(state);
            // Callbacks depend on the argument, not on the stored state, so finish(5) stores 2 but
            // calls no listener.
            switch (state) {
                case 0:
                    notifyCompleted();
                    break;
                case 2:
                    notifyFailed();
                    break;
            }
            if (Global.debuggable) {
                Log.d("GodFather", "ThumbnailRequest clearRequestListeners for url " + this.url);
            }
            // Clearing ensures a second finish on the same request reaches no one.
            this.listeners.clear();
        }

        /**
         * Types 2 to 9 pass through unchanged; anything else, such as 0 or 12, becomes 1.
         */
        public static int normalizeType(int type) {
            switch (type) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    return type;
                default:
                    return 1;
            }
        }

        @Override
        public final boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            ThumbnailRequest request = (ThumbnailRequest) o;
            // Type is ignored, so two requests for one URL with different types are equal.
            return this.url.equals(request.url);
        }

        @Override
        public final int hashCode() {
            return this.url.hashCode();
        }

        public final String getUrl() {
            return this.url;
        }

        public final int getType() {
            return this.type;
        }
    }
}
