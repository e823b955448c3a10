/*
 * Drives MainActivity under Robolectric against the server from TestServer.start(), which is
 * started before each test. home() builds the activity and waits until root_content_view is
 * visible and at least one CombineView is in the window, which is how the tests know the splash
 * has ended. await and settle advance the main looper's clock and also sleep in real time, so both
 * posted delays and background work move on. The tests then work the drawer, the BACK handling
 * with its timed hint, and a weather request repeated on resume.
 */
package com.tencent.navigation.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmevo.navigation.R;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.component.CombineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ContentServer;
import server.TestServer;

/** The home screen after the splash, its drawer, and BACK to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before public void server() { TestServer.start(); }

    /** Idles the main looper (advancing its clock) until the condition holds or 10 s pass. */
    static boolean await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Each round advances the looper clock by 50 ms and sleeps 50 ms. The method returns false
        // rather than throwing, so callers must assert its result.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Lets background work and the main looper run for about a second. */
    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /**
     * Counts CombineView instances but does not look inside one, so views nested in a card are not
     * counted again.
     */
    static int cards(View v) {
        if (v instanceof CombineView) return 1;
        int n = 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += cards(((ViewGroup) v).getChildAt(i));
        return n;
    }

    static MainActivity home() throws Exception {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Visible content plus at least one card marks the end of the splash, and a false await
        // fails the test here.
        assertTrue(await(() -> a.findViewById(R.id.root_content_view).getVisibility() == View.VISIBLE
                && cards(a.getWindow().getDecorView()) > 0));
        return a;
    }

    @Test public void launchShowsCardsAfterSplash() throws Exception {
        home();
    }

    /** Waits for the drawer's slide (run by computeScroll, as drawing would) to end in the state. */
    static boolean drawerOpen(final DrawerLayout drawer, final View menu, final boolean open) throws Exception {
        return await(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(menu) == open; });
    }

    @Test public void drawerOpensFromSideMenuAndMenuKeyAndCloses() throws Exception {
        final MainActivity a = home();
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        View menu = a.findViewById(R.id.left_drawer);
        // The side-menu icon opens the drawer, the close icon shuts it, and the MENU key opens it
        // again.
        a.findViewById(R.id.iv_side_menu).performClick();
        assertTrue(drawerOpen(drawer, menu, true));
        a.findViewById(R.id.iv_close_menu).performClick();
        assertTrue(drawerOpen(drawer, menu, false));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(drawerOpen(drawer, menu, true));
        // BACK with the drawer open closes it and does not count toward exiting
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(drawerOpen(drawer, menu, false));
        // backPressedOnce stays false, so the next BACK would only show the hint.
        assertFalse(a.backPressedOnce);
    }

    @Test public void backOnceHintsTwiceClosesTheApp() throws Exception {
        MainActivity a = home();
        // A second screen is opened so the test can see that the exit closes other screens too.
        final FeedbackActivity other = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first BACK only shows the hint toast and leaves the activity running.
        assertEquals(a.getString(R.string.app_return_click_title), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300)); // the hint's window ends, so the next BACK only hints again
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        // Two BACKs inside the hint's window finish the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertTrue(await(() -> other.isFinishing())); // the app's other screens close on its EXIT_APP broadcast
    }

    @Test public void weatherAskedAgainWhenHomeComesBackAfterFailedStart() throws Exception {
        ContentServer server = TestServer.start();
        // The stored city code makes the start ask for weather, and GetWeather keeps failing until
        // failWith is set back to 0.
        AppSettings.getInstance().setLastLocationCityCode("101020100");
        server.failWith("GetWeather", 1);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        final TextView city = (TextView) c.get().findViewById(R.id.tv_city);
        // After the failed start the city label shows the test_city string.
        assertTrue(await(() -> c.get().getString(R.string.test_city).equals(city.getText().toString())));
        server.failWith("GetWeather", 0);
        // Pausing and resuming the home screen must ask for weather again, and this time the reply
        // is Shanghai.
        c.pause().resume();
        assertTrue(await(() -> "Shanghai".equals(city.getText().toString())));
    }
}
