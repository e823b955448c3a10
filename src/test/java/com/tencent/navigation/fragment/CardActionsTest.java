/*
 * Checks what each card action does on the home list of MainActivity running against TestServer.
 * The actions are show next, the menu's pin, delete and share, adding a recommendation, voting and
 * taps into other screens. Effects are checked on screen and in AppSettings and
 * DiscoverPageEngine. setUp sets GetCardInfo to code 0, the setting under which the server serves
 * cards, then resets home state. It waits until the adapter holds seven rows: the header, five
 * cards and the footer. card() scrolls to a row and runs the main looper so its view holder
 * exists, menu() picks an item from a card's popup menu, and reload() refreshes from the drawer.
 */
package com.tencent.navigation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.tencent.navigation.fragment.HomeTests.resetHome;
import static com.tencent.navigation.fragment.HomeTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BrowserActivity;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.activity.ImageViewerActivity;
import com.tencent.navigation.activity.MainActivity;
import com.tencent.navigation.activity.FadeCardListActivity;
import com.tencent.navigation.adapter.recycler.LoadMoreAdapter;
import com.tencent.navigation.component.BaseComponentView;
import com.tencent.navigation.component.CombineView;
import com.tencent.navigation.component.DiscoverPageView;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.module.DiscoverPageEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;
import server.TestServer;

/** What each card action does on the home page and in AppSettings. */
@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {
    ContentServer server;
    MainActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.failWith("GetCardInfo", 0);
        resetHome();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) ((DiscoverPageView) activity.findViewById(R.id.discover_page_view)).recyclerView.a();
        // Seven rows means all pages are in: header, five cards and footer.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    /** The laid-out view of the card at this home position (1 is the first card). */
    CombineView card(int position) throws Exception {
        // Scrolling only requests a layout; idling the main looper runs it, so the holder at that
        // position exists when it is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is the header, so card positions start at 1.
        return (CombineView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    String firstTitle() {
        // Adapter position 1 is the first card under the header; its title is what pin and delete
        // are expected to change.
        return ((CardInfoWrapper) ((LoadMoreAdapter) list.getAdapter()).getItem(1)).getTitle().toString();
    }

    static View component(View v) {
        // Taps are handled by the component view, not by the text or image inside it, so this
        // climbs to the nearest BaseComponentView, returning v itself if it is one.
        return v instanceof BaseComponentView ? v : component((View) v.getParent());
    }

    static void menu(CombineView card, String item) {
        card.findViewById(R.id.tv_card_menu).performClick();
        // The menu is a popup window, taken as the latest one the application shadow recorded; its
        // children are the menu entries.
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Entries are matched by containment, and every entry whose text contains the label is
            // clicked.
            if (((TextView) items.getChildAt(i)).getText().toString().contains(item)) items.getChildAt(i).performClick();
        }
    }

    /** The drawer's Refresh, until all pages are in again. */
    void reload() throws Exception {
        // The hit count is taken before the click so the wait below counts only the new requests.
        int before = server.hits("/navi/GetCardInfo");
        activity.findViewById(R.id.refresh_page_btn).performClick();
        // Five cards at two a page take three GetCardInfo requests, and seven rows confirm they
        // were all added back.
        waitFor(() -> server.hits("/navi/GetCardInfo") >= before + 3 && list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void showNextShowsTheNextBatchInTurn() throws Exception {
        // The name view is read once and checked after each press, so the test expects the same
        // view to be rebound in place.
        TextView name = (TextView) card(1).findViewById(R.id.tv_name);
        assertEquals("City opens new park", name.getText().toString());
        card(1).findViewById(R.id.tv_show_next).performClick();
        assertEquals("Library extends hours", name.getText().toString());
        card(1).findViewById(R.id.tv_show_next).performClick();
        // With two batches, a second press wraps back round to the first.
        assertEquals("City opens new park", name.getText().toString());
    }

    @Test
    public void aCardShowsItsNextButtonInColour() throws Exception {
        CombineView news = card(1);
        // The colour of the disabled "show next" background, which the news card's button must not
        // have.
        int grey = 0xFFBDBDBD; // bg_card_show_next_disable
        // The button's background is taken to be a GradientDrawable whose colour list holds a
        // single default colour.
        assertNotEquals(grey, ((GradientDrawable) news.findViewById(R.id.tv_show_next).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void pinMovesTheCardToTopAndKeepsIt() throws Exception {
        // The third card is "Apps" (id 103); pinning it is expected to make it the first card and
        // the first selected id.
        menu(card(3), "置顶");
        waitFor(() -> "Apps".equals(firstTitle()));
        assertEquals(103, AppSettings.getInstance().getSelectedCardIds().get(0));
    }

    @Test
    public void deleteRemovesTheCardAndKeepsItDeleted() throws Exception {
        // Deleting the first card (id 101) is expected to make "Videos" first, record 101 among
        // the deleted ids and drop it from the engine.
        menu(card(1), "删除");
        waitFor(() -> "Videos".equals(firstTitle()));
        assertTrue(AppSettings.getInstance().getDeletedCardIds().containsKey(101));
        assertFalse(DiscoverPageEngine.getInstance().getCardIds().contains(101));
    }

    @Test
    public void aStartWithTheServerDownShowsTheCardsAsTheUserLeftThem() throws Exception {
        menu(card(1), "删除");
        waitFor(() -> "Videos".equals(firstTitle()));
        // Code -1 makes GetCardInfo fail, so the start below can only show what was stored from
        // the earlier session.
        server.failWith("GetCardInfo", -1);
        HomeTests.newEngine();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) ((DiscoverPageView) activity.findViewById(R.id.discover_page_view)).recyclerView.a();
        // More than two rows means at least one card beyond the header and footer.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        assertEquals("Videos", firstTitle());
    }

    @Test
    public void aDeletedRecommendationStaysDeletedAfterARestart() throws Exception {
        // Card 105 is the recommendation at position 5; after the removal a new engine refreshes,
        // and the result must hold the four other cards.
        DiscoverPageEngine.getInstance().removeCard(105);
        HomeTests.newEngine();
        int before = server.hits("/navi/GetCardInfo");
        DiscoverPageEngine.getInstance().getRefreshId();
        waitFor(() -> server.hits("/navi/GetCardInfo") >= before + 2 && !DiscoverPageEngine.getInstance().hasNextPage());
        assertEquals(4, DiscoverPageEngine.getInstance().getCardsCopy().size());
    }

    @Test
    public void anAddedRecommendationIsKeptAndNotRecommendedAgain() throws Exception {
        // Position 5 holds card 105, marked as a recommendation until the user adds it.
        assertTrue(((CardInfoWrapper) ((LoadMoreAdapter) list.getAdapter()).getItem(5)).isRecommended());
        card(5).findViewById(R.id.tv_add_to_list).performClick();
        assertTrue(AppSettings.getInstance().getSelectedCardIds().contains(105));
        reload();
        // After the reload the same card is in the user's list, so it is no longer marked as a
        // recommendation.
        assertFalse(((CardInfoWrapper) ((LoadMoreAdapter) list.getAdapter()).getItem(5)).isRecommended());
    }

    @Test
    public void shareHandsOnToTheShareScreen() throws Exception {
        menu(card(1), "分享");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share is a chooser wrapping an ACTION_SEND intent, whose text must carry the first
        // card's title.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("City opens new park"));
    }

    @Test
    public void voteShowsTheCountsAfterTheServerTookIt() throws Exception {
        final CombineView debate = card(5);
        debate.findViewById(R.id.positive_btn).performClick();
        // The percentages appear only once the server answers the vote; until then the test keeps
        // waiting.
        waitFor(() -> debate.findViewById(R.id.positive_percent).getVisibility() == View.VISIBLE);
        assertFalse(debate.findViewById(R.id.negative_btn).isEnabled());
        // The vote reaches the server as exactly one "log:1" record.
        assertEquals(1, server.records("log:1").size());
        // the server counts it: a reload shows the same share
        String shown = ((TextView) debate.findViewById(R.id.positive_percent)).getText().toString();
        reload();
        // The reload rebuilds the card from server data, so an equal percentage shows the server
        // counted the vote.
        assertEquals(shown, ((TextView) card(5).findViewById(R.id.positive_percent)).getText().toString());
    }

    @Test
    public void tapsOpenTheirScreens() throws Exception {
        // The name text's component opens the card's page in the browser, with a URL that includes
        // "/page/1001".
        component(card(1).findViewById(R.id.tv_name)).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("args_web_view_url").contains("/page/1001"));
        // The second card's extra title opens its full list in FadeCardListActivity, with the card
        // id passed as the string "102".
        card(2).findViewById(R.id.tv_title_extra).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(FadeCardListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("102", more.getStringExtra("cardId"));
        // Tapping the fourth card's banner component opens the image viewer with that card's two
        // photos.
        component(card(4).findViewById(R.id.iv_banner)).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, ((java.util.List) viewer.getSerializableExtra("photos")).size());
    }
}
