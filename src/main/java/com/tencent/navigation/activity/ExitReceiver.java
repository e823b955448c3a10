/*
 * Finishes the activity it was built with on any broadcast it receives; the intent is not checked,
 * so which broadcasts arrive depends on the filter it is registered with.
 */
package com.tencent.navigation.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes its screen when the app's EXIT_APP broadcast arrives.
 */
final class ExitReceiver extends BroadcastReceiver
{
    final Activity activity;

    ExitReceiver(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.finish();
    }
}
