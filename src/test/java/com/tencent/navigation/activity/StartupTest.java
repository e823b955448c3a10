/*
 * Covers start-up work, the update dialog, install reporting, feedback, a push click and the help
 * screen. It uses MainActivityTest's home() and await() with the server from TestServer.start().
 * Server hit counts, and the records the server keeps under names such as log:0 and feedback, show
 * which requests arrived. Tests that depend on AppSettings values reset them first. shownOn()
 * counts the shown dialogs whose context unwraps to a given activity.
 */
package com.tencent.navigation.activity;

import static com.tencent.navigation.activity.MainActivityTest.await;
import static com.tencent.navigation.activity.MainActivityTest.home;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.UserHelpActivity;
import com.obmevo.navigation.activity.fragment.WebFragment;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.manager.SplashManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/** Start-up work (push info, splash), the update check and feedback. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    server.ContentServer server;

    @Before public void server() { server = TestServer.start(); }

    @Test public void firstStartStoresPushInfoSecondShowsSplash() throws Exception {
        // app singletons outlive a test in this JVM: start as a first start that asks for everything
        AppSettings.getInstance().putValue("key_last_pushinfo_refresh_suc_time", 0);
        // Both times are zeroed so the start makes these requests. The test then awaits the stored
        // push refresh time and a splash entry that has its bitmap.
        AppSettings.getInstance().setLastConfigTime(0);
        home();
        assertTrue(await(() -> AppSettings.getInstance().getLong("key_last_pushinfo_refresh_suc_time") > 0
                && SplashManager.getInstance().getValidEntry() != null && SplashManager.getInstance().getValidEntry().getBitmap() != null));
        // The search URL saved during start points at the server's /page/search.
        assertEquals("http://localhost:18080/page/search?q=", AppSettings.getInstance().getString("key_search_url", ""));
        // A second launch finds the splash entry. Its bitmap becomes the window background while
        // the content stays invisible, and then the content shows.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> again.getWindow().getDecorView().getBackground() instanceof BitmapDrawable));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.root_content_view).getVisibility());
        assertTrue(await(() -> again.findViewById(R.id.root_content_view).getVisibility() == View.VISIBLE));
    }

    @Test public void olderVersionGetsUpdateDialogOnLiveScreensOnly() throws Exception {
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        // The server's latest version is 9999 unless a test changes it, so the first screen gets
        // exactly one update dialog.
        assertTrue(await(() -> shownOn(gone.get()) == 1));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version 9.9.9", org.robolectric.Shadows.shadowOf(d).getTitle().toString());
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("Faster start"));
        // The first screen is destroyed. Its count must stay at 1, which shows the new screen's
        // offer is not put on the dead one.
        gone.pause().stop().destroy();
        final MainActivity again = home(); // its own check offers the update again
        assertTrue(await(() -> shownOn(again) == 1));
        assertEquals(1, shownOn(gone.get()));
    }

    /**
     * A dialog's context may be a ContextWrapper around the activity. Unwrapping stops at an
     * Activity or at a context that is not a wrapper, so the identity check can match.
     */
    static int shownOn(android.app.Activity a) {
        int n = 0;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof android.app.Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (c == a) n++;
        }
        return n;
    }

    @Test public void upToDateShowsNothing() throws Exception {
        // With 1 as the latest version no update is offered, and the finally block restores 9999
        // for other tests.
        server.setLatestVersion(1);
        try {
            // The count taken before start lets the check wait for this start's own request.
            int asked = server.hits("/navi/CheckSelfUpdate");
            home();
            assertTrue(await(() -> server.hits("/navi/CheckSelfUpdate") > asked));
            // settle gives a late dialog time to appear before the test asserts that none did.
            MainActivityTest.settle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.setLatestVersion(9999);
        }
    }

    @Test public void startTaskReportsInstallOncePerVersion() throws Exception {
        // A saved version code of 0 makes the next init task report an install.
        AppSettings.getInstance().putValue("last_saved_version_code", 0);
        // The record count is taken first, so only the entry from this run is counted.
        final int before = server.records("log:0").size();
        com.tencent.navigation.NaviApp.getInstance().createInitTask().run();
        assertTrue(await(() -> server.records("log:0").size() == before + 1));
        assertTrue(server.records("log:0").get(before).startsWith("v2|"));
        // A second run, with the version now saved, must send no further record.
        com.tencent.navigation.NaviApp.getInstance().createInitTask().run();
        MainActivityTest.settle();
        assertEquals(before + 1, server.records("log:0").size());
    }

    @Test public void feedbackSentClosesEmptyHints() throws Exception {
        final FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = (EditText) a.findViewById(R.id.et_content);
        View submit = a.findViewById(R.id.bt_submit);
        // The page in the fragment is loaded with a version query.
        assertTrue(page(a).contains("/page/prize.html?version="));
        assertFalse(submit.isEnabled());
        // Spaces alone enable the button, but submitting them only shows the content_empty toast.
        content.setText("   ");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(a.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        // 250 characters are cut to 200 by the input limit, and the counter shows 200/200.
        content.setText(new String(new char[250]).replace((char) 0, 'x'));
        assertEquals(200, content.length());
        assertEquals("200/200", ((TextView) a.findViewById(R.id.tv_limit_input_tip)).getText().toString());
        content.setText("Works well");
        submit.performClick();
        assertTrue(await(() -> a.isFinishing()));
        // The server must hold a record equal to the text followed by a bare |.
        assertTrue(server.records("feedback").contains("Works well|"));
        assertEquals(a.getString(R.string.commit_succ), ShadowToast.getTextOfLatestToast());
    }

    static String page(android.support.v4.app.FragmentActivity a) {
        return ((WebFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getWebView().getUrl();
    }

    @Test public void pushClickNoAppOpensLeavesTheScreenUp() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true); // as on a device
        com.tencent.android.tpush.XGPushManager.setClickedResult(new com.tencent.android.tpush.XGPushClickedResult("{\"url\":\"nothing://here\"}"));
        assertFalse(Robolectric.buildActivity(FeedbackActivity.class).setup().get().isFinishing());
    }

    @Test public void helpScreenShowsHelpPage() throws Exception {
        UserHelpActivity a = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        assertEquals("Help", ((TextView) a.findViewById(R.id.title_bar_text)).getText().toString());
        // The help page is loaded from the app's assets.
        assertEquals("file:///android_asset/help.html", page(a));
        a.findViewById(R.id.title_bar_back).performClick();
        assertTrue(a.isFinishing());
    }
}
