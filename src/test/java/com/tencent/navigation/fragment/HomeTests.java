package com.tencent.navigation.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navigation.AppSettings;
import com.tencent.navigation.module.DiscoverPageEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** Helpers of the home page tests. */
public final class HomeTests {

    /** Idles the main looper while background work goes on, until done (at most about 30 s). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Idling runs callbacks posted to the main thread; the sleep gives background threads time
        // between rounds.
        for (int i = 0; i < 1500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs callbacks posted after done became true, and the assert turns a timeout
        // into a test failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    /** A home page as a new user has it: no kept or deleted cards (settings outlive a test). */
    public static void resetHome() throws Exception {
        AppSettings.getInstance().saveSelectedCardIds(new ArrayList());
        AppSettings.getInstance().saveDeletedCardIds(new HashMap());
        newEngine();
    }

    /** The home cards' engine as a new start of the app makes it, from the settings and the cache. */
    public static void newEngine() throws Exception {
        // Clearing the static field makes the next getInstance build a new engine; the field name
        // must match DiscoverPageEngine.
        Field f = DiscoverPageEngine.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The first view of this type in the tree. */
    public static <T> T find(View v, Class<T> type) {
        // Depth first, the view itself before its children; null when nothing in the tree matches.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
