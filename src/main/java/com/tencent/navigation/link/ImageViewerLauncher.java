/*
 * Starts ImageViewerActivity, whose fragment reads the "photos" and "imageurl" extras. photos must
 * not be empty, because the first photo's url is also put as "imageurl".
 */
package com.tencent.navigation.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obmevo.navigation.sns.share.ShareInfo;
import com.tencent.navigation.activity.ImageViewerActivity;
import com.tencent.navigation.protocol.jce.Photo;

import java.util.ArrayList;

/**
 * Opens the image viewer on a gallery's photos, with its title, card id and share info.
 */
public final class ImageViewerLauncher {

    public static void launch(Context context, String title, int cardId, ArrayList<Photo> photos, ShareInfo shareInfo) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("CardId", cardId);
        intent.putExtra("photos", photos);
        intent.putExtra("imageurl", photos.get(0).picUrl);
        intent.putExtra("share_info", shareInfo);
        // A context that is not an Activity has no task to start in, so Android needs the new-task
        // flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
