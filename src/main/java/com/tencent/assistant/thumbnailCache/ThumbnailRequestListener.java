/*
 * Callback pair a request uses to report a finished download, successful or failed.
 */
package com.tencent.assistant.thumbnailCache;

public interface ThumbnailRequestListener {
    void onRequestCompleted(ThumbnailRequests.ThumbnailRequest thumbnailRequest);

    void onRequestFailed(ThumbnailRequests.ThumbnailRequest thumbnailRequest);
}
