package com.tencent.navigation.activity;

import com.tencent.navigation.NaviApp;
import com.obmevo.navigation.util.task.TaskExecutor;

/**
 * Runs the application's start-up task off the main thread a little after the home screen shows.
 */
final class DelayedInitTask implements Runnable
{
    final MainActivity activity;

    DelayedInitTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The task goes to TaskExecutor instead of running on the thread calling run.
        TaskExecutor.execute(NaviApp.getInstance().createInitTask());
    }
}
