/*
 * Shows the user the outcome of an update check. Status 1 opens a dialog built from the shared
 * update store, and its confirm button opens the APK link. Any other status gives only a short
 * toast, and only when the check was started by the user.
 */
package com.tencent.navigation.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.obmevo.navigation.R;
import com.obmevo.navigation.update.UpdateInfoStore;
import com.obmevo.navigation.util.AppDownloader;

/**
 * Tells the user the result of an update check: status 1 offers the stored update for download;
 * 2 (none) and -1 (failed) are told only when the user asked.
 */
public final class UpdateChecker
{
    public static void showUpdateResult(int status, Activity activity, boolean fromUser)
    {
        if (status == 1)
        {
            // The title, the feature text and the APK link are all read from this one shared store
            // instance.
            final UpdateInfoStore info = UpdateInfoStore.getInstance();
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.update_title, info.getVersionName()))
                    .setMessage(info.getNewFeature())
                    .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The link is read at tap time, so it is the store's value when the
                            // button is pressed, not when the dialog was built.
                            AppDownloader.openUrl(info.getApkUrl());
                        }
                    })
                    .setNegativeButton(R.string.update_later, null)
                    .show();
        }
        else if (fromUser)
        {
            // Any status other than 1 or 2 shows the failure text, not just -1.
            Toast.makeText(activity, status == 2 ? R.string.update_none : R.string.update_fail,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
