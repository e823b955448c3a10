/*
 * Opens the secondary card screens against TestServer and checks their content and their effect on
 * DiscoverPageEngine and AppSettings. The screens are pick card, edit cards, a card's item list,
 * beauty photos and the image viewer. setUp sets UploadLog to code 0, under which follows are
 * accepted, and resets home state. open() builds and sets up any screen from an intent, and
 * cards() finds a screen's PtrRecyclerView anywhere in its window to get the list inside. follow()
 * opens the Top news card list and returns the follow button of one item.
 */
package com.tencent.navigation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tencent.navigation.fragment.HomeTests.find;
import static com.tencent.navigation.fragment.HomeTests.resetHome;
import static com.tencent.navigation.fragment.HomeTests.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmevo.navigation.R;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.activity.BeautyPhotosActivity;
import com.tencent.navigation.activity.EditDiscoverPageActivity;
import com.tencent.navigation.activity.FadeCardListActivity;
import com.tencent.navigation.activity.ImageViewerActivity;
import com.tencent.navigation.activity.PickCardActivity;
import com.tencent.navigation.component.PtrRecyclerView;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.module.DiscoverPageEngine;
import com.tencent.navigation.protocol.jce.CardInfo;
import com.tencent.navigation.protocol.jce.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ContentServer;
import server.TestServer;

/** The card screens open with their content and do their jobs. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {
    ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Code 0 lets UploadLog succeed; the refused-follow test switches it to 1.
        server.failWith("UploadLog", 0);
        resetHome();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView cards(Activity a) {
        // The pull-to-refresh view is searched for anywhere under the decor view, since each
        // screen nests it differently.
        return (RecyclerView) find(a.getWindow().getDecorView(), PtrRecyclerView.class).a();
    }

    @Test
    public void pickCardOffersACardDeletedFromTheHomePageAndAddsItBack() throws Exception {
        DiscoverPageEngine.getInstance().getRefreshId();
        // The engine must hold all five cards before one is deleted, or the delete would act on an
        // empty list.
        waitFor(() -> DiscoverPageEngine.getInstance().getCardsCopy().size() == 5);
        DiscoverPageEngine.getInstance().removeCard(101);
        PickCardActivity a = open(PickCardActivity.class, null);
        final RecyclerView list = cards(a);
        // The wait ends only when the first row is a real card with its add button, not a row
        // still loading.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_add_to_list) != null);
        assertEquals("Top news", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_add_to_list).performClick();
        // An added card goes to the front of both the engine's list and the stored selected ids.
        assertEquals(101, DiscoverPageEngine.getInstance().getCardIds().get(0));
        assertEquals(101, AppSettings.getInstance().getSelectedCardIds().get(0));
        // the server lists a card the user holds again, though once deleted
        int before = server.hits("/navi/GetCardInfo");
        DiscoverPageEngine.getInstance().getRefreshId();
        // Two more GetCardInfo requests mark the refresh as done; the server's list must then keep
        // 101 first rather than filter it as deleted.
        waitFor(() -> server.hits("/navi/GetCardInfo") >= before + 2);
        assertEquals(101, ((CardInfoWrapper) DiscoverPageEngine.getInstance().getCardsCopy().get(0)).getCardId());
    }

    @Test
    public void editCardsRemovesAndReordersTheHomeCards() throws Exception {
        DiscoverPageEngine.getInstance().getRefreshId();
        waitFor(() -> DiscoverPageEngine.getInstance().getCardsCopy().size() == 5);
        ActivityController<EditDiscoverPageActivity> c = Robolectric.buildActivity(EditDiscoverPageActivity.class).setup();
        ListView list = (ListView) c.get().findViewById(android.R.id.list);
        assertEquals(5, list.getCount());
        // Tapping the fifth row (id 105) is expected to move it to the top, which pushes 101 from
        // row 0 to row 1.
        list.performItemClick(null, 4, 4);
        // After that move, row 1 holds card 101, so this long click removes 101.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // The asserts follow the pause, where the screen's changes are expected to be saved.
        c.pause();
        assertEquals(105, AppSettings.getInstance().getSelectedCardIds().get(0));
        assertTrue(AppSettings.getInstance().getDeletedCardIds().containsKey(101));
        assertFalse(DiscoverPageEngine.getInstance().getCardIds().contains(101));
        // The cached server response must be reordered too, so a start from the cache shows 105
        // first.
        assertEquals(105, ((CardInfo) DiscoverPageEngine.getInstance().getCachedResp().cardlist.get(0)).id);
    }

    /** The follow button of an item of Top news' card list (most followed first: 3, 1, 0...). */
    static TextView follow(int item) throws Exception {
        // The card id goes in as a string extra, "101", not as a number.
        Activity a = open(FadeCardListActivity.class, new Intent().putExtra("cardId", "101").putExtra("title", "Top news"));
        final RecyclerView list = cards(a);
        // At least item + 1 rows must be laid out before child item can be read.
        waitFor(() -> list.getChildCount() > item);
        return (TextView) list.getChildAt(item).findViewById(R.id.tv_fellow);
    }

    @Test
    public void cardListShowsTheItemsAndFollowCounts() throws Exception {
        TextView follow = follow(0);
        assertEquals("3", follow.getText().toString());
        follow.performClick();
        // The button stays enabled until the server accepts the follow; only then does the count
        // rise to 4 and the button disable.
        assertTrue(follow.isEnabled()); // followed once the server took it
        waitFor(() -> "4".equals(follow.getText().toString()) && !follow.isEnabled());
        assertEquals(1, server.records("log:1").size());
    }

    @Test
    public void followRefusedByTheServerStaysUnfollowed() throws Exception {
        // Code 1 makes the server refuse the upload, so the follow must fail with a toast.
        server.failWith("UploadLog", 1);
        TextView follow = follow(1);
        follow.performClick();
        waitFor(() -> follow.getContext().getString(R.string.like_fails).equals(ShadowToast.getTextOfLatestToast()));
        // The second item started with one follow, and a refused follow leaves that count and the
        // enabled button unchanged.
        assertEquals("1", follow.getText().toString());
        assertTrue(follow.isEnabled());
    }

    @Test
    public void beautyPhotosShowTheCardsPictures() throws Exception {
        Activity a = open(BeautyPhotosActivity.class, new Intent().putExtra("cardId", "104").putExtra("title", "Pictures"));
        final RecyclerView list = cards(a);
        // The wait needs a laid-out banner view, which shows the card's pictures have arrived.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_banner) != null);
        assertEquals("Pictures", ((TextView) a.findViewById(R.id.title_bar_text)).getText().toString());
    }

    @Test
    public void imageViewerShowsThePhotosItIsGiven() {
        ArrayList<Photo> photos = new ArrayList<Photo>();
        for (int i = 0; i < 2; i++) {
            Photo p = new Photo();
            // Image URLs point at TestServer's image path on its local port.
            p.picUrl = "http://localhost:" + TestServer.PORT + "/img/photo" + (i + 1) + ".png";
            photos.add(p);
        }
        Activity a = open(ImageViewerActivity.class, new Intent().putExtra("title", "Autumn").putExtra("photos", photos));
        assertEquals("Autumn", ((TextView) a.findViewById(R.id.title_bar_text)).getText().toString());
        ViewPager pager = find(a.getWindow().getDecorView(), ViewPager.class);
        // The pager holds one page for each photo in the intent.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void imageViewerShowsTheImageOfTheBrowsersLink() throws Exception {
        String url = "http://localhost:" + TestServer.PORT + "/img/video2.png";
        // The image URL is encoded into the app's link, and the viewer is expected to fetch it,
        // which shows as a hit on the server.
        open(ImageViewerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("tnavi://imageviewer?imageurl=" + Uri.encode(url) + "&destSaveDirName=Download")));
        waitFor(() -> server.hits("/img/video2.png") > 0);
    }

}
