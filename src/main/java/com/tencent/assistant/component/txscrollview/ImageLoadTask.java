package com.tencent.assistant.component.txscrollview;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.assistant.thumbnailCache.ThumbnailManager;

/**
 * Fetches the thumbnail for the view's current key and type off the main thread, then applies a
 * non-recycled result on the main thread.
 */
final class ImageLoadTask extends AsyncTask {
    final TXImageView imageView;

    ImageLoadTask(final TXImageView iv) {
        super();
        imageView = iv;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Key and type are read when the task runs, not when it was created, so a setImage in
        // between changes what is fetched.
        return ThumbnailManager.getInstance().getThumbnail(imageView.imageKey, imageView.imageType.getThumbnailRequestType(),
                                                           imageView);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
            imageView.loaded = true;
            if (bitmap != null && imageView.bitmapRef != null) {
                imageView.bitmapRef.get();
            }
        }
    }
}
