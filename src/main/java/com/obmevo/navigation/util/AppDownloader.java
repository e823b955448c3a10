/*
 * Opens a URL, or the system Settings screen, from a context that is not an Activity. openUrl
 * first parses the URL as an intent URI and checks that some activity resolves it, showing a toast
 * and stopping if none does. It then launches a plain ACTION_VIEW intent for the same URL. A null
 * or empty URL only shows a toast.
 */
package com.obmevo.navigation.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.constant.SearchConstants;
import com.obmevo.navigation.report.CrashHandler;

import java.net.URISyntaxException;

public final class AppDownloader {

    public static void openUrl(String url) {
        Context context = BaseApp.getContext().getApplicationContext();
        if (url != null && url.length() > 0) {
            try {
                Intent intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
                PackageManager packageManager = context.getPackageManager();
                // A null result means no installed activity matches the parsed intent.
                ResolveInfo info = packageManager.resolveActivity(intent, 0);
                if (info == null) {
                    Toast.makeText(context,
                            SearchConstants.Messages.noActivityFound,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (URISyntaxException e) {
                // A URL that doesn't parse as an intent URI only skips the resolve check; the
                // ACTION_VIEW launch below still runs.
                e.printStackTrace();
            }
            Intent it = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // The caller is the application context, not an Activity, so starting an activity
            // needs FLAG_ACTIVITY_NEW_TASK.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(it);
            } catch (ActivityNotFoundException e) {
                // A missing handler is passed to the app's crash handler as an uncaught exception
                // on this thread instead of being thrown.
                CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e);
            }

        } else {
            Toast.makeText(context,
                    SearchConstants.Messages.emptyUrl,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void openSettings(Context ctx) {
        Intent settings = new Intent(Settings.ACTION_SETTINGS);
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(settings);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
