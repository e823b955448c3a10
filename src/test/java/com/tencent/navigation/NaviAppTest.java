/*
 * Checks application start-up and request routing under Robolectric. appStarts looks for the flag
 * file and channel left by NaviApp's start, and the dev switch must point the server address at
 * localhost:18080/navi. The discover test drives DiscoverPageEngine against the server from
 * TestServer.start(); listener callbacks fill the pages and ids fields, and waitFor idles the main
 * looper until enough callbacks have arrived. Once the server is stopped, the next refresh must
 * report a non-zero status.
 */
package com.tencent.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.module.DiscoverPageEngine;
import com.tencent.navigation.module.listener.CardListListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ContentServer;
import server.TestServer;

/** The application starts, and its requests reach the stand-in server and come back. */
@RunWith(RobolectricTestRunner.class)
public class NaviAppTest {
    final List<int[]> pages = new ArrayList<int[]>(); // status, hasNextPage, card count
    /**
     * The list is cleared on each callback, so it holds only the latest call's cards. Expecting
     * 101..105 below therefore means each call passes the whole list loaded so far.
     */
    final List<Integer> ids = new ArrayList<Integer>();

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s, idling the main looper each round. The
     * final idle and assert fail the test if the condition never held.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    @Test
    public void appStarts() {
        NaviApp app = (NaviApp) RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getFilesDir(), "FlagFile/AppOpenOnce").exists());
        assertEquals(1001, Global.getChannel());
    }

    @Test
    public void switchToDevSendsRequestsToTheDevServer() {
        // Starts from the OFFICIAL setting, so the check shows that switchToDev itself moves the
        // address.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SERVER_ENV", "OFFICIAL").commit();
        Global.switchToDev();
        assertEquals("http://localhost:18080/navi", Global.getServerAddress());
    }

    @Test
    public void discoverCardsArrivePageByPageThenNetworkError() throws Exception {
        ContentServer server = TestServer.start();
        // Clears the engine singleton by reflection so this test gets a fresh engine rather than
        // state left by an earlier test.
        Field f = DiscoverPageEngine.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        DiscoverPageEngine engine = DiscoverPageEngine.getInstance();
        engine.addListener(new CardListListener() {
            public void onCardsLoaded(int status, boolean isRefresh, boolean hasNextPage, List cards) {
                pages.add(new int[]{status, hasNextPage ? 1 : 0, cards == null ? -1 : cards.size()});
                ids.clear();
                for (Object c : cards == null ? new ArrayList() : cards) ids.add(((CardInfoWrapper) c).getCardId());
            }
        });
        engine.getRefreshId();
        engine.requestNext();
        // Five cards at two per page take three callbacks.
        waitFor(() -> pages.size() >= 3);
        // pages of 2 of the server's type-1 cards 101..105, the last with nextCardId 0
        assertEquals("[101, 102, 103, 104, 105]", ids.toString());
        assertFalse(engine.hasNextPage());
        // -1 is returned once hasNextPage is false.
        assertEquals(-1, engine.requestNext());
        // the load time of each page is reported: "v2|<ms>|8|<0 refresh, 1 next page>|<span>|<code>;<net>;<host>"
        waitFor(() -> server.records("log:0").toString().contains("|8|1|"));

        // With the server stopped, a refresh must end in a callback whose status is non-zero; the
        // assertion pins it to -824.
        TestServer.stop();
        engine.getRefreshId();
        waitFor(() -> pages.get(pages.size() - 1)[0] != 0);
        assertEquals(-824, pages.get(pages.size() - 1)[0]);
    }
}
