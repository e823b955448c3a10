package com.tencent.navigation.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, for work posted to the UI thread (with or without a delay).
 */
public final class MainHandler
{
    private static Handler handler;

    /**
     * Created on first use; synchronized so that concurrent first calls share one handler.
     */
    public static synchronized Handler getHandler()
    {
        if (handler == null)
        {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
