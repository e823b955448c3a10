package com.tencent.navigation.activity;

import com.tencent.navigation.AppSettings;
import com.tencent.navigation.module.PushInfoEngine;

/**
 * Reloads the server's configuration (search address, share words and settings, splash) and
 * stores the time, so the next reload waits for the interval.
 */
final class LoadConfigTask implements Runnable
{
    final BaseActivity activity;

    LoadConfigTask(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The time is stored before the request, so a failed request still waits for the next
        // interval.
        AppSettings.getInstance().setLastConfigTime(System.currentTimeMillis());
        PushInfoEngine.getInstance().requestPushInfo();
    }
}
