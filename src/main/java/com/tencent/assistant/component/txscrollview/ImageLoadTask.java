package com.tencent.assistant.component.txscrollview;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.assistant.thumbnailCache.ThumbnailManager;

/**
 * Fetches the thumbnail for the view's key and type at creation off the main thread, then applies a
 * non-recycled result on the main thread while the view still shows that key and type.
 */
final class ImageLoadTask extends AsyncTask {
    final TXImageView imageView;
    private final String key;
    private final TXImageView.TXImageViewType type;

    ImageLoadTask(final TXImageView iv) {
        super();
        imageView = iv;
        key = iv.imageKey;
        type = iv.imageType;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Key and type are read on the main thread when the task was created, so a later setImage
        // does not change what is fetched.
        return ThumbnailManager.getInstance().getThumbnail(key, type.getThumbnailRequestType(),
                                                           imageView);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null && !bitmap.isRecycled() && key.equals(imageView.imageKey) && type == imageView.imageType) {
            imageView.setImageBitmap(bitmap);
            imageView.loaded = true;
            if (bitmap != null && imageView.bitmapRef != null) {
                imageView.bitmapRef.get();
            }
        }
    }
}
