/*
 * Checks the object that the home page reaches as the JavaScript interface jsBridge, calling its
 * methods directly from Java. Each test starts the test server, opens the browser on a page and
 * takes the bridge from the web view. Answers come back either as a started activity, taken from
 * the application's intent queue, or as a javascript: URL the bridge loads, whose argument answer
 * parses as JSON. Methods that answer after background work are waited on with await until the web
 * view's last script names the callback.
 */
package com.obmevo.navigation.js;

import static com.obmevo.navigation.activity.BrowserActivityTest.await;
import static com.obmevo.navigation.activity.BrowserActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.activity.BrowserActivityTest;
import com.obmevo.navigation.activity.UserHelpActivity;
import com.obmevo.navigation.data.HistoryStore;
import com.tencent.navigation.activity.FeedbackActivity;
import com.tencent.navigation.manager.LoginManager;
import com.tencent.navigation.manager.LoginProxyActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

/** The page's calls of "jsBridge", each answered as the page sees it: a started screen or its callback script. */
@RunWith(RobolectricTestRunner.class)
public class HomePageBridgeTest {
    /**
     * Report string passed to the calls that take one; its content is not checked.
     */
    private static final String REPORT = "C|1_Home|2_Top|3_News|99";
    private WebView web;
    private HomePageBridge bridge;

    @Before
    public void setUp() {
        TestServer.start();
        BrowserActivity a = BrowserActivityTest.open("http://example.com/home");
        web = BrowserActivityTest.web(a);
        // Takes the object registered on the web view under the name jsBridge.
        bridge = (HomePageBridge) web.getJavascriptInterface("jsBridge");
    }

    /** The argument the callback script hands to the page's function cb. */
    private JSONObject answer(String cb) throws Exception {
        String script = web.getLastScript();
        // The script must call cb only when cb exists; the JSON is cut out from just after cb( and
        // before the last two characters, which close the call.
        assertTrue(script, script.startsWith("javascript:if(!!" + cb + "){" + cb + "("));
        return new JSONObject(script.substring(script.indexOf(cb + "(") + cb.length() + 1, script.length() - 2));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void answersAppUserAndHistoryInfo() throws Exception {
        // getAppInfo answers seqid 1 through onApp with result 0 and the version name, which
        // getVersionName also returns directly.
        bridge.getAppInfo(1, "onApp");
        idle();
        JSONObject app = answer("onApp");
        assertEquals(0, app.getInt("result"));
        assertEquals(1, app.getInt("seqid"));
        assertEquals("1.0", app.getJSONObject("data").getString("version_name"));
        assertEquals("1.0", bridge.getVersionName());

        // The uid is the signed-in user's, or "-1" when no one is signed in, so the expected value
        // follows the shared login state.
        bridge.getUserInfo(2, "onUser");
        idle();
        LoginManager login = LoginManager.getInstance();
        assertEquals(login.isLoggedIn() ? login.getUid() : "-1", answer("onUser").getJSONObject("data").get("uid").toString());

        // getHistories returns its JSON at once rather than through a callback; the open page's
        // visit must be in it, with slashes escaped as \/.
        await(() -> HistoryStore.getInstance().findByUrl(web.getUrl()) != null);
        JSONObject histories = new JSONObject(bridge.getHistories(5));
        assertEquals(5, histories.getInt("seqid"));
        assertTrue(histories.getJSONArray("data").toString().contains("example.com\\/home"));
    }

    @Test
    public void opensScreensAndHandsOnLinks() throws Exception {
        // Discards the intent left over from opening the browser, so each next() below sees only
        // the bridge's own start.
        next();
        // Both openUrl forms start the browser; the four-argument form takes the URL as its second
        // argument.
        bridge.openUrl("http://example.com/x", "cb", REPORT);
        assertEquals("http://example.com/x", next().getStringExtra("args_web_view_url"));
        bridge.openUrl("link", "http://example.com/y", "cb", REPORT);
        assertEquals("http://example.com/y", next().getStringExtra("args_web_view_url"));
        bridge.openHelp();
        assertEquals(UserHelpActivity.class.getName(), next().getComponent().getClassName());
        bridge.openFeedback();
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        bridge.openSystemSetting();
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());

        // A resolve entry is registered for the APK URL so that a viewing activity exists, and
        // download then hands the URL on as a view intent.
        String apk = "http://example.com/app.apk";
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(Intent.parseUri(apk, Intent.URI_INTENT_SCHEME), viewer);
        bridge.download(apk, "app", REPORT);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apk, view.getDataString());

        // The siteUrl from the share JSON ends up in the text of the send intent inside the
        // chooser.
        bridge.showShareDialog(7, "{\"title\":\"T\",\"desc\":\"D\",\"siteUrl\":\"http://example.com/s\"}", "cb");
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://example.com/s"));
    }

    @Test
    public void votesAndFollowsAnswerThroughCallback() throws Exception {
        // The test waits until the last script names onVote; the viewpoint comes back as the
        // string "1", though it was sent as a number.
        bridge.vote(3, "{\"itemId\":11,\"viewpoint\":1,\"name\":\"pk\"}", "onVote");
        await(() -> String.valueOf(web.getLastScript()).contains("onVote"));
        JSONObject vote = answer("onVote");
        assertEquals(3, vote.getInt("seqid"));
        assertEquals("1", vote.getJSONObject("data").getString("viewpoint"));
        // Vote status for item 11 then reports viewpoint 1, the vote just cast.
        bridge.getVoteStatus(11, 4, "onStatus");
        idle();
        assertEquals(1, answer("onStatus").getJSONObject("data").getInt("viewpoint"));

        // After a follow of card 2, item 12, the follow status reports voted as 1.
        bridge.follow(5, "{\"itemId\":12,\"cardId\":2,\"name\":\"card\"}", "onFollow");
        await(() -> String.valueOf(web.getLastScript()).contains("onFollow"));
        assertEquals("2", answer("onFollow").getJSONObject("data").getString("cardId"));
        bridge.getFollowStatus(6, 2, 12, "onFollowed");
        idle();
        assertEquals(1, answer("onFollowed").getJSONObject("data").getInt("voted"));
    }

    @Test
    public void loginSignsInThenOpensCallbackUrl() throws Exception {
        next();
        // login starts the login proxy screen; building it signs the user in, after which the
        // callbackurl from the JSON opens in the browser.
        bridge.login(8, "{\"callbackurl\":\"http://example.com/welcome\"}", "onLogin");
        Intent login = next();
        assertEquals(LoginProxyActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginProxyActivity.class, login).setup();
        await(() -> LoginManager.getInstance().isLoggedIn());
        idle();
        assertEquals("http://example.com/welcome", next().getStringExtra("args_web_view_url"));
        // Once signed in, the uid in the user info matches the login manager's.
        bridge.getUserInfo(9, "onUser");
        idle();
        assertEquals(LoginManager.getInstance().getUid(), answer("onUser").getJSONObject("data").getString("uid"));
    }
}
