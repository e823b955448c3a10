package com.obmevo.navigation.build;

import android.content.pm.ApplicationInfo;

import com.obmevo.navigation.BaseApp;

/** Tells whether the installed build is a debuggable one. */
public final class BuildChecker {
    public static boolean isDebuggable() {
        // False before the application instance exists.
        return BaseApp.getContext() != null
                && (BaseApp.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
