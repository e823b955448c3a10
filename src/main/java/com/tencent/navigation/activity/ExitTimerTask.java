package com.tencent.navigation.activity;

import java.util.TimerTask;

/**
 * Ends the window in which a second BACK closes the app.
 */
final class ExitTimerTask extends TimerTask
{
    final MainActivity activity;

    ExitTimerTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Runs on the Timer's thread. After this, BACK starts a new window.
        activity.backPressedOnce = false;
    }
}
