package com.obmevo.navigation;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the application object: keeps the process-wide instance and starts the modules on
 * creation; the home screen runs the start-up task (createInitTask) a little later.
 */
public class BaseApp extends Application {
    private static BaseApp app;

    /**
     * Set in the constructor as well, so the static getters return this instance even before
     * onCreate runs.
     */
    public BaseApp() {
        app = this;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate and initModules, so modules started there can already read the
        // instance.
        app = this;
        super.onCreate();
        initModules();
    }

    protected void initModules() {
    }

    /**
     * Null here means no start-up task unless a subclass returns one.
     */
    public Runnable createInitTask() {
        return null;
    }

    /** Finishes every screen through the exit broadcast the activities listen for. */
    public void exitApp() {
        sendBroadcast(new Intent("com.obmevo.navigation.intent.action.EXIT_APP"));
    }

    public static Context getContext() {
        return app;
    }

    public static Context getAppContext() {
        return app;
    }

    public static BaseApp getApp() {
        return app;
    }

    public static BaseApp getInstance() {
        return app;
    }
}
