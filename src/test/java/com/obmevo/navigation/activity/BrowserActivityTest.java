/*
 * Exercises the browser screen under Robolectric and supplies helpers that other tests import.
 * idle and await run main-looper and background work, open and openStarted start the screen the
 * way the app does, and click and menu drive its buttons and its overflow popup. The tests cover
 * turning typed text into an address or a search, the back, forward and refresh bar, bookmarking,
 * history recording and its absence in private mode, sharing, the error page, the settings
 * screen's mode switches, full-screen video, and links handed to other apps. Several tests read
 * the shared bookmark, history and settings singletons, and tests that change a mode set it back
 * before ending.
 */
package com.obmevo.navigation.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.obmevo.navigation.R;
import com.obmevo.navigation.data.BookmarkManager;
import com.obmevo.navigation.data.HistoryStore;
import com.obmevo.navigation.sns.share.ShareInfo;
import com.obmevo.navigation.view.helper.SettingHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Runs the tasks queued on the main looper so posted UI work completes before the assertions.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls (idling the main looper) until the condition holds, for background work. */
    public static void await(java.util.concurrent.Callable<Boolean> c) throws Exception {
        // Tries up to 100 times with 30 ms sleeps, about 3 s in all, idling between tries so
        // callbacks posted by background threads get delivered; the final call fails the test if
        // the condition still does not hold.
        for (int i = 0; i < 100 && !c.call(); i++) {
            Thread.sleep(30);
            idle();
        }
        assertTrue(c.call());
    }

    /** Opens the browser as the app does (BrowserActivity.start from the application) and lets the pages load. */
    public static BrowserActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // start is given the application context, so its intent is read back from the
        // application's shadow.
        BrowserActivity.start(app, url);
        return openStarted();
    }

    public static BrowserActivity openStarted() {
        // Pops the next intent started from the application, checks that it targets the browser,
        // and builds the activity from it so its extras, such as the URL and share info, reach
        // onCreate; idle then lets the first page load.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        idle();
        return a;
    }

    public static WebView web(BrowserActivity a) {
        return (WebView) a.findViewById(R.id.webview_content);
    }

    public static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Each call clicks the more button again and fetches the latest popup, so the returned view
     * reflects the current state.
     */
    public static View menu(BrowserActivity a, int id) {
        click(a, R.id.button_more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void opensAddressOrSearchesWords() {
        BrowserActivity a = open("example.com/a");
        assertEquals("http://example.com/a", web(a).getUrl());
        assertEquals("http://example.com/a", ((EditText) a.findViewById(R.id.searchEditText)).getText().toString());

        // Text with a space is not taken as an address; it becomes a search on the base URL with
        // the space encoded as %20, and the bar keeps the typed words.
        a = open("hello world");
        String search = a.getString(R.string.base_url) + "/page/search?q=hello%20world";
        assertTrue(web(a).getUrl(), web(a).getUrl().startsWith(search));
        assertEquals("hello world", ((EditText) a.findViewById(R.id.searchEditText)).getText().toString());
    }

    @Test
    public void barFollowsBackForwardListAndBackLeavesAtFirstPage() {
        BrowserActivity a = open("http://example.com/a");
        String first = web(a).getUrl();
        web(a).loadUrl("http://example.com/b");
        idle();
        // After loading /b there is nothing ahead in the history, so forward is disabled.
        assertFalse(a.findViewById(R.id.button_forward).isEnabled());
        click(a, R.id.button_back);
        assertEquals(first, web(a).getUrl());
        assertTrue(a.findViewById(R.id.button_forward).isEnabled());
        click(a, R.id.button_forward);
        assertEquals("http://example.com/b", web(a).getUrl());
        // Refresh reloads in place and keeps /b as the URL.
        click(a, R.id.button_refresh);
        assertEquals("http://example.com/b", web(a).getUrl());
        assertTrue(web(a).canGoBack());
        // The first back returns to the first page; the second, with no page behind it, finishes
        // the activity.
        click(a, R.id.button_back);
        click(a, R.id.button_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void addBookmarkStoresItAndTurnsItemOff() throws Exception {
        final BrowserActivity a = open("http://example.com/bm");
        final String url = web(a).getUrl();
        Button add = (Button) menu(a, R.id.button_menu_add_site);
        assertTrue(add.isEnabled());
        add.performClick();
        // The test waits for the stored bookmark and the toast, then a freshly opened menu shows
        // the item disabled and the first button now reads the site-added text.
        await(() -> BookmarkManager.getInstance().findByUrl(url) != null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(menu(a, R.id.button_menu_add_site).isEnabled());
        assertEquals(a.getString(R.string.site_added), add.getText().toString());
    }

    @Test
    public void pageReopenedFromHistoryKeepsItsRowAndBookmark() throws Exception {
        // Starts with an empty history so that the size check at the end counts only this URL.
        HistoryStore.getInstance().delete(Long.MIN_VALUE, Long.MAX_VALUE);
        final String url = "http://example.com/again";
        BrowserActivity a = open(url);
        await(() -> HistoryStore.getInstance().findByUrl(url) != null);
        // Keeps the first visit time so that the test can later show the reopen updated this same
        // row.
        final long seen = HistoryStore.getInstance().findByUrl(url).getTime();
        menu(a, R.id.button_menu_add_site).performClick();
        await(() -> BookmarkManager.getInstance().findByUrl(url) != null);
        menu(a, R.id.button_menu_history).performClick();
        // The history item starts the bookmark and history screen from the activity, so its intent
        // is on the activity's shadow.
        BookmarkHistoryActivity h = Robolectric.buildActivity(BookmarkHistoryActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        click(h, R.id.tab_history);
        ExpandableListView list = (ExpandableListView) h.findViewById(R.id.list_history);
        // Position 1 is the first entry under the first group header, and opening it starts a new
        // browser, which openStarted builds.
        list.performItemClick(list.getChildAt(1), 1, 0);
        a = openStarted();
        assertEquals(url, web(a).getUrl());
        // The visit time grows yet the store still holds one entry, so a revisit updates its row,
        // and the bookmarked page keeps its add item disabled.
        await(() -> HistoryStore.getInstance().findByUrl(url).getTime() > seen);
        assertEquals(1, HistoryStore.getInstance().getAll().size());
        assertFalse(menu(a, R.id.button_menu_add_site).isEnabled());
    }

    @Test
    public void finishedPageIsRecordedButNotInPrivateMode() throws Exception {
        BrowserActivity a = open("http://example.com/h1");
        final String url = web(a).getUrl();
        await(() -> HistoryStore.getInstance().findByUrl(url) != null);

        // The private item sets the shared private-mode flag.
        menu(a, R.id.button_menu_private).performClick();
        assertTrue(SettingHelper.getInstance().isPrivateMode());
        // There is no callback to wait for, so the test sleeps 300 ms and then expects no row for
        // /h2.
        web(a).loadUrl("http://example.com/h2");
        idle();
        Thread.sleep(300);
        assertNull(HistoryStore.getInstance().findByUrl("http://example.com/h2"));
        // Flips private mode back off, since it was asserted on above, so later tests record
        // history normally.
        SettingHelper.getInstance().togglePrivateMode();
    }

    @Test
    public void shareHandsTheCardPageOn() {
        // Share info for card 3 goes into the extras under share_info, and the three-argument
        // start passes them along with the URL.
        ShareInfo info = new ShareInfo();
        info.cardId = 3;
        info.title = "Card news";
        info.desc = "Card text";
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable("share_info", info);
        BrowserActivity.start(RuntimeEnvironment.getApplication(), "http://example.com/news", extras);
        BrowserActivity a = openStarted();
        // Sharing from the page opened with the card sends a text, wrapped in a chooser, that
        // includes the URL with share_rand_param=100 appended.
        menu(a, R.id.button_menu_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://example.com/news?share_rand_param=100"));

        // After the page moves on, the card no longer applies, and the shared text is just the
        // current URL.
        web(a).loadUrl("http://example.com/other");
        idle();
        menu(a, R.id.button_menu_share).performClick();
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://example.com/other", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareHandsOnAPageOpenedWithoutACard() {
        // Without a card, the shared text is exactly the page URL.
        BrowserActivity a = open("http://example.com/plain");
        menu(a, R.id.button_menu_share).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://example.com/plain", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void errorPageRefreshLoadsThePageAgain() throws Exception {
        BrowserActivity a = open("http://example.com/e");
        final String url = web(a).getUrl();
        await(() -> HistoryStore.getInstance().findByUrl(url) != null);
        final long seen = HistoryStore.getInstance().findByUrl(url).getTime();
        // Reports a load error for the current page straight to the web view client, which shows
        // the error page.
        web(a).getWebViewClient().onReceivedError(web(a), -2, "", url);
        View errorPage = a.findViewById(R.id.errorPage);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        // Refresh on the error page must load the URL again, which shows up as a later history
        // time for it.
        errorPage.findViewById(R.id.refresh_page_btn).performClick();
        await(() -> HistoryStore.getInstance().findByUrl(url).getTime() > seen);
    }

    @Test
    public void settingsItemOpensAScreenThatShowsAndSwitchesTheModes() {
        BrowserActivity a = open("http://example.com/s");
        // Turns private mode on first, so the settings screen starts with one box checked and one
        // unchecked.
        menu(a, R.id.button_menu_private).performClick();
        menu(a, R.id.button_menu_settings).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolves the intent through the package manager to find which activity handles it.
        assertEquals(SettingsActivity.class.getName(), a.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        CheckBox night = (CheckBox) s.findViewById(R.id.checkbox_night_mode);
        CheckBox privateMode = (CheckBox) s.findViewById(R.id.checkbox_private_mode);
        assertTrue(privateMode.isChecked());
        assertFalse(night.isChecked());
        // Checking night mode dims the settings window to brightness 0.2, and unchecking private
        // mode turns that mode off.
        night.performClick();
        privateMode.performClick();
        assertEquals(0.2f, s.getWindow().getAttributes().screenBrightness, 0f);
        // The browser's menu, opened again, reflects both changes made on the other screen.
        View menu = menu(a, R.id.button_menu_night_mode).getRootView();
        assertTrue(((CheckBox) menu.findViewById(R.id.button_menu_night_mode)).isChecked());
        assertFalse(((CheckBox) menu.findViewById(R.id.button_menu_private)).isChecked());
        // Unchecking night mode clears the shared flag again.
        night.performClick();
        assertFalse(SettingHelper.getInstance().isNightMode());
    }

    @Test
    public void fullScreenViewCoversTheWindowUntilBack() {
        BrowserActivity a = open("http://example.com/video");
        View video = new View(a);
        final boolean[] hidden = {false};
        // Reads the web view's chromeClient field by reflection so the test can call it directly.
        WebChromeClient chrome = ReflectionHelpers.getField(web(a), "chromeClient");
        // The callback records whether the screen asked for the custom view to be hidden.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // The video view is attached straight to the window's decor view, so it covers the whole
        // window.
        assertSame(a.getWindow().getDecorView(), video.getParent());
        // Back in full screen detaches the view and fires the hide callback instead of leaving the
        // page.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }

    @Test
    public void linksToOtherAppsLeaveThePageAndHomeClosesIt() {
        BrowserActivity a = open("http://example.com/c");
        com.tencent.smtt.sdk.WebViewClient client = web(a).getWebViewClient();
        // Ordinary https links return false, so the web view loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web(a), "https://example.com/d"));
        // tel: and mailto: links are taken over and turned into dial and send-to intents.
        assertTrue(client.shouldOverrideUrlLoading(web(a), "tel:10086"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(client.shouldOverrideUrlLoading(web(a), "mailto:a@example.com"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true); // as on a device, a link that no screen takes throws
        assertTrue(client.shouldOverrideUrlLoading(web(a), "sms:10086")); // no SMS app: the page stays
        // Each pair is a host of the app's own link scheme and the activity it must open; the loop
        // checks that each link is taken over and resolves to that screen.
        for (String link : new String[] {"main MainActivity", "pick_card PickCardActivity", "edit_cards EditDiscoverPageActivity",
                "imageviewer ImageViewerActivity", "cartoon_img_viewer ImageViewerActivity", "edit_web_favorites EditWebFavoritesActivity",
                "fade_card_list FadeCardListActivity", "beauty_photos BeautyPhotosActivity"}) {
            String[] hostScreen = link.split(" ");
            assertTrue(link, client.shouldOverrideUrlLoading(web(a), "tnavi://" + hostScreen[0]));
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.navigation.activity." + hostScreen[1], app.getPackageManager()
                    .resolveActivity(opened, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        }
        // The home button finishes the browser.
        click(a, R.id.button_home);
        assertTrue(a.isFinishing());
    }
}
