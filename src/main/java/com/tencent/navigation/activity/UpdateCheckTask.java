package com.tencent.navigation.activity;

import com.tencent.navigation.module.UpdateEngine;

/**
 * Asks the server for a newer build; the home screen hears the answer as the engine's listener.
 */
final class UpdateCheckTask implements Runnable
{
    final MainActivity activity;

    UpdateCheckTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The listener is added before the check, so no answer arrives unheard.
        UpdateEngine.getInstance().addListener(activity);
        UpdateEngine.getInstance().checkUpdate(true);
    }
}
