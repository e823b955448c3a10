/*
 * Checks the body of the home page in MainActivity against TestServer. It covers the card list,
 * paging to the end, pull to refresh, the empty page after the last card is removed, and the error
 * page with its retry. setUp sets GetCardInfo to code 0 and resets home state; the error test
 * switches to -1 to make requests fail. launch() builds the activity and keeps its page and list,
 * shownTitles() reads the cards laid out now, and pull() plays a synthetic drag gesture.
 */
package com.tencent.navigation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tencent.navigation.fragment.HomeTests.resetHome;
import static com.tencent.navigation.fragment.HomeTests.waitFor;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.obmevo.navigation.R;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.activity.EditDiscoverPageActivity;
import com.tencent.navigation.activity.MainActivity;
import com.tencent.navigation.component.CombineView;
import com.tencent.navigation.component.DiscoverPageView;
import com.tencent.navigation.module.DiscoverPageEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import server.ContentServer;
import server.TestServer;

/** The home page body: cards, pull to refresh, paging, error page and retry. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPageTest {
    ContentServer server;
    MainActivity activity;
    DiscoverPageView page;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.failWith("GetCardInfo", 0);
        resetHome();
    }

    /**
     * The controller is returned so a test can pause and resume home around the edit screen.
     */
    ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        activity = c.get();
        page = (DiscoverPageView) activity.findViewById(R.id.discover_page_view);
        list = (RecyclerView) page.recyclerView.a();
        return c;
    }

    /** Titles of the card views now laid out. */
    String shownTitles() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Only card views add a title, so the header and footer rows are skipped; the ';'
            // after each title lets tests match whole titles.
            if (v instanceof CombineView) sb.append(((CombineView) v).titleView.getText()).append(';');
        }
        return sb.toString();
    }

    /** A downward drag from the top of the list. */
    void pull() {
        long t = SystemClock.uptimeMillis();
        // All four events share down time t, so they form one gesture: down at y 10, moves to 200
        // and 400, up at 400, a 390-pixel pull.
        page.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        page.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        page.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        page.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void cardsShowAndPagesLoadToTheEnd() throws Exception {
        launch();
        waitFor(() -> shownTitles().startsWith("Top news;"));
        // The test relies on reaching the last row to make the page load the following pages.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 5 cards of the home type, 2 a page: header + 5 + footer once all are in
        waitFor(() -> list.getAdapter().getItemCount() == 7 && !DiscoverPageEngine.getInstance().hasNextPage());
        // Five cards at two a page need at least three GetCardInfo requests.
        assertTrue(server.hits("/navi/GetCardInfo") >= 3);
        // Row 6 is the footer, which holds the vg_others view.
        list.scrollToPosition(6);
        waitFor(() -> activity.findViewById(R.id.vg_others) != null && activity.findViewById(R.id.vg_others).isShown());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        launch();
        waitFor(() -> !DiscoverPageEngine.getInstance().isCardListEmpty() && !DiscoverPageEngine.getInstance().hasNextPage());
        int before = server.hits("/navi/GetCardInfo");
        pull();
        // The drag alone must switch refreshing on, before any reply from the server.
        assertTrue(page.recyclerView.isRefreshing());
        waitFor(() -> server.hits("/navi/GetCardInfo") > before && !page.recyclerView.isRefreshing());
        assertTrue(shownTitles().contains("Top news;"));
    }

    @Test
    public void withTheLastCardDeletedThePageStaysUsable() throws Exception {
        // With only card 105 selected, the home page holds the single card "Debate".
        AppSettings.getInstance().saveSelectedCardIds(new ArrayList(Arrays.asList(105)));
        launch();
        waitFor(() -> shownTitles().equals("Debate;"));
        // Child 0 is the header, so child 1 is the only card.
        CardActionsTest.menu((CombineView) list.getChildAt(1), "删除");
        waitFor(() -> page.findViewById(R.id.empty_view_pick_card).isShown());
        // With no cards left, the side menu and footer must still show, and a pull must still
        // reach the server.
        assertTrue(activity.findViewById(R.id.iv_side_menu).isShown());
        assertTrue(activity.findViewById(R.id.vg_others).isShown());
        int before = server.hits("/navi/GetCardInfo");
        pull();
        waitFor(() -> server.hits("/navi/GetCardInfo") > before && !page.recyclerView.isRefreshing());
    }

    @Test
    public void theLastCardRemovedOnTheEditScreenLeavesTheEmptyPage() throws Exception {
        AppSettings.getInstance().saveSelectedCardIds(new ArrayList(Arrays.asList(105)));
        ActivityController<MainActivity> home = launch();
        waitFor(() -> shownTitles().equals("Debate;"));
        home.pause();
        ActivityController<EditDiscoverPageActivity> edit = Robolectric.buildActivity(EditDiscoverPageActivity.class).setup();
        ListView cards = (ListView) edit.get().findViewById(android.R.id.list);
        // Row 0 is the only card; long-clicking it removes it.
        cards.getOnItemLongClickListener().onItemLongClick(cards, null, 0, 0);
        // Pausing the editor before resuming home is the order in which the removal is expected to
        // be saved and then picked up by home.
        edit.pause();
        home.resume();
        waitFor(() -> page.findViewById(R.id.empty_view_pick_card).isShown() && shownTitles().isEmpty());
    }

    @Test
    public void serverDownShowsErrorPageAndRetryLoads() throws Exception {
        // Code -1 makes every GetCardInfo fail, so launch must end on the error page.
        server.failWith("GetCardInfo", -1);
        launch();
        waitFor(() -> page.findViewById(R.id.btn_retry) != null && page.findViewById(R.id.btn_retry).isShown());
        assertEquals(2, list.getAdapter().getItemCount()); // header and footer, no cards
        // With the server answering again, retry must load the cards and hide its button.
        server.failWith("GetCardInfo", 0);
        page.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> shownTitles().startsWith("Top news;"));
        assertTrue(!page.findViewById(R.id.btn_retry).isShown());
    }
}
