/*
 * Delivers finished thumbnail requests to the owning image view on the thread whose Looper this
 * handler was created on. A message with what 0 carries a request object. The view is updated only
 * if that request still matches the view's current key and request type, so a late result for a
 * view that has since been given another key is dropped.
 */
package com.tencent.assistant.component.txscrollview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.thumbnailCache.ThumbnailRequests;

final class ImageUpdateHandler extends Handler {
    final TXImageView imageView;

    ImageUpdateHandler(final TXImageView iv) {
        super();
        imageView = iv;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ThumbnailRequests.ThumbnailRequest thumQuest =  (ThumbnailRequests.ThumbnailRequest)message.obj;
                if (thumQuest != null) {
                	// Stored even when the request no longer matches the view.
                	imageView.currentBitmap = thumQuest.bitmap;
                    if (thumQuest.getType() == imageView.imageType.getThumbnailRequestType() &&
                        thumQuest.getUrl().equals(imageView.imageKey)) {
                        Bitmap bitmap = thumQuest.bitmap;
                        if (bitmap != null && !bitmap.isRecycled()) {
                        	imageView.setImageBitmap(bitmap);
                            imageView.loaded = true;
                            if (bitmap != null && imageView.bitmapRef != null) {
                                imageView.bitmapRef.get();
                            }
                        }
                    }
                }
                break;
        }
    }
}
