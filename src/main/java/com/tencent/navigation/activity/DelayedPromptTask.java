package com.tencent.navigation.activity;

import android.content.Intent;

/**
 * Offers the new-version guide once the home screen has been up for a while.
 */
final class DelayedPromptTask implements Runnable
{
    final MainActivity activity;

    DelayedPromptTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Skipped once the activity is finishing, since the delay may outlast it.
        if (!activity.isFinishing())
        {
            activity.startActivity(new Intent(activity, NewVersionGuideActivity.class));
        }
    }
}
