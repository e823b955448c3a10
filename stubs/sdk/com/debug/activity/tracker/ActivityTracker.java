// Stand-in for the debug activity tracker: tracks nothing.
package com.debug.activity.tracker;

import android.app.Activity;

public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance(Activity activity) { return INSTANCE; }

    public void onActivityCreated(Activity activity) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityDestroyed(Activity activity) {}
}
