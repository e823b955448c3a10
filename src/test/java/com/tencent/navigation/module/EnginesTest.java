/*
 * Each test drives one engine, module or manager of the app against the ContentServer that
 * TestServer starts in setUp and names in the app's settings. Most tests register a listener that
 * puts its result into got, start the request and block in await, which idles the main looper
 * until got is set. Engines are singletons that live across tests, so tests that need a fresh one
 * set its instance field to null or clear the settings and tables it reads first. tearDown sets
 * the failure code of the two commands that tests make fail back to 0, and RealSleep makes
 * SystemClock.sleep take real time.
 */
package com.tencent.navigation.module;

import static com.tencent.navigation.NaviAppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.tencent.navigation.AppSettings;
import com.tencent.navigation.Global;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.component.ComponentFactory;
import com.tencent.navigation.db.NaviDatabase;
import com.tencent.navigation.db.dao.VoteDao;
import com.tencent.navigation.db.dao.SplashDao;
import com.tencent.navigation.manager.LikeManager;
import com.tencent.navigation.manager.LoginManager;
import com.tencent.navigation.manager.SplashBackgroundLoader;
import com.tencent.navigation.manager.SplashManager;
import com.tencent.navigation.model.AuthInfo;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.model.ComponentItem;
import com.tencent.navigation.model.SplashInfo;
import com.tencent.navigation.model.UserInfo;
import com.tencent.navigation.module.callback.FeedbackCallback;
import com.tencent.navigation.module.callback.MainCallback;
import com.tencent.navigation.module.callback.SearchCallback;
import com.tencent.navigation.module.listener.CardListListener;
import com.tencent.navigation.module.listener.CityListListener;
import com.tencent.navigation.module.listener.HotwordsListener;
import com.tencent.navigation.module.listener.LoginListener;
import com.tencent.navigation.module.listener.NavListListener;
import com.tencent.navigation.module.listener.WeatherListener;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.tencent.navigation.protocol.jce.CheckSelfUpdateResp;
import com.tencent.navigation.protocol.jce.CityWeather;
import com.tencent.navigation.protocol.jce.Country;
import com.tencent.navigation.protocol.jce.FlashScreenResp;
import com.tencent.navigation.protocol.jce.Hotword;
import com.tencent.navigation.protocol.jce.NavItem;
import com.tencent.navigation.protocol.jce.UserLoginResp;
import com.obmevo.navigation.search.SearchConfig;
import com.obmevo.navigation.update.UpdateInfoStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.ContentServer;
import server.TestServer;

/** Each engine's command, sent as the app sends it, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = EnginesTest.RealSleep.class)
public class EnginesTest {
    /** NetWorkTask's early failures sleep 50 ms so send stores the request first; Robolectric's clock would skip that wait. */
    @org.robolectric.annotation.Implements(value = android.os.SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends org.robolectric.shadows.ShadowPausedSystemClock {
        /**
         * Moves Robolectric's clock forward by the same amount so that SystemClock readings agree
         * with the real pause that follows.
         */
        @org.robolectric.annotation.Implementation
        protected static void sleep(long ms) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(ms));
            // On interrupt the wait ends early and the thread's interrupt flag is set again, not
            // lost.
            try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    /**
     * TestServer.start hands back the same server on each call as long as the one it started is
     * still the one on record, so records from earlier tests may still be in it.
     */
    ContentServer server;
    /**
     * Callbacks may run off the test thread, hence the atomic holder; a test that sends a second
     * request sets it to null first, since await cannot tell an old result from a new one.
     */
    final AtomicReference<Object> got = new AtomicReference<Object>();

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.failWith("CheckSelfUpdate", 0);
        server.failWith("UploadLog", 0);
    }

    /**
     * Returns the first non-null result that a listener puts into got.
     */
    Object await() throws Exception {
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void hotwords() throws Exception {
        HotwordsEngine.getInstance().addListener((HotwordsListener) r -> got.set(r));
        HotwordsEngine.getInstance().requestHotwords();
        // The server's first hotword for this request is "weather".
        assertEquals("weather", ((Hotword) ((List) await()).get(0)).getWord());
    }

    @Test
    public void navList() throws Exception {
        // With this flag false, no cached list and a new engine, the list comes from the server
        // and not from earlier saved state.
        AppSettings.getInstance().putValue("key_first_webs_navi_saved", false); // not edited by the user
        // Drops the singleton so that getInstance builds a new engine, which reads the settings
        // and table cleared here.
        NavListEngine.instance = null;
        NaviDatabase.getInstance().getWritableDatabase().delete("store", null, null); // no list cached yet
        NavListEngine.getInstance().addListener((NavListListener) () -> got.set(NavListEngine.getInstance().getItems()));
        NavListEngine.getInstance().requestNavList();
        List items = (List) await();
        assertEquals(3, items.size()); // the first category's sites
        assertTrue(((ComponentItem) items.get(0)).getUrl().startsWith("http"));
    }

    /**
     * Passes order in two slots of NavItem; the other fields are fixed and take no part in the
     * checks.
     */
    static ComponentItem site(int order, String url) {
        return new ComponentItem(new NavItem(order, "site", "", url, order, 0, "", 0, 0));
    }

    @Test
    public void removingASiteKeepsTheOthersAndAnItemWithoutHostIsNoMatch() throws Exception {
        NavListEngine.instance = null;
        ComponentItem shop = site(0, "http://shop.example.com/");
        NavListEngine.getInstance().updateItems(new ArrayList(java.util.Arrays.asList(shop, site(1, "http://mall.shop.example.com/"))));
        NavListEngine.getInstance().addItem(site(2, "notes")); // no host
        // Neither the shop sites nor the item without a host match a URL on another host.
        assertFalse(NavListEngine.getInstance().containsUrl("http://news.example.com/"));
        NavListEngine.getInstance().removeItem(shop);
        // Of three items, removing shop leaves two, mall and notes, and the new engine must read
        // both back from the database.
        NavListEngine.instance = null; // the next start reads the database
        assertEquals(2, NavListEngine.getInstance().getItemCount());
    }

    void weather(String cityCode) throws Exception {
        // An empty code makes the engine fall back to the device's location, as
        // weatherOfLocatedCityOrLocationError uses.
        AppSettings.getInstance().setLastLocationCityCode(cityCode);
        WeatherEngine.getInstance().addListener((WeatherListener) (code, noCity, w) -> got.set(new Object[]{code, noCity, w}));
        WeatherEngine.getInstance().refreshWeather();
        await();
    }

    @Test
    public void weatherOfChosenCity() throws Exception {
        weather("101020100");
        Object[] r = (Object[]) got.get();
        // Code 0 with a city found and a five-entry forecast.
        assertEquals(0, r[0]);
        assertFalse((Boolean) r[1]);
        assertEquals("Shanghai", ((CityWeather) r[2]).cityName);
        assertEquals(5, ((CityWeather) r[2]).weatherList.size());
    }

    @Test
    public void weatherOfLocatedCityOrLocationError() throws Exception {
        LocationManager lm = (LocationManager) NaviApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        weather("");
        assertEquals(-842, ((Object[]) got.get())[0]); // no position known
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.6);
        here.setLongitude(114.0);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Cleared so that await waits for the second answer and not the error from the first.
        got.set(null);
        weather("");
        assertEquals("Shenzhen", ((CityWeather) ((Object[]) got.get())[2]).cityName);
    }

    @Test
    public void cityList() throws Exception {
        CitySelectManager.getInstance().addListener((CityListListener) l -> got.set(l));
        CitySelectManager.getInstance().loadCityList();
        assertTrue(((Country) ((List) await()).get(0)).provinceList.size() > 0);
    }

    @Test
    public void autoComplete() throws Exception {
        SearchModule m = new SearchModule();
        m.registerCallback((SearchCallback) l -> got.set(l));
        m.requestAutoComplete("wea");
        // The suggestions come back in the server's order.
        assertEquals("[weather, weather tomorrow, weather beijing]", await().toString());
    }

    @Test
    public void feedback() throws Exception {
        FeedbackModule m = new FeedbackModule();
        m.setCallback((FeedbackCallback) ok -> got.set(ok));
        m.sendFeedback("too slow", "me@mail");
        assertEquals(true, await());
        // The server keeps each feedback as text and contact joined by "|".
        assertTrue(server.records("feedback").contains("too slow|me@mail"));
        got.set(null);
        m.sendFeedback(" ", "me@mail"); // the server refuses empty feedback
        assertEquals(false, await());
    }

    @Test
    public void voteIsSentAndKept() throws Exception {
        LikeManager.getInstance().addListener(new LikeManager.LikeListener() {
            public void onFailed(VoteDao.VoteRecord record, int errorCode) {
                got.set(errorCode);
            }

            public void onSuccess(VoteDao.VoteRecord record) {
                got.set(record);
            }
        });
        // A like for id 77 with option 2; the server logs it as "|77;2" and the manager keeps it
        // locally under 77.
        LikeManager.getInstance().submitVote(LikeManager.createLike(77, "topic", 2));
        assertEquals(77, ((VoteDao.VoteRecord) await()).id);
        assertEquals(2, LikeManager.getInstance().getLike(77).option);
        assertTrue(server.records("log:1").get(0).endsWith("|77;2"));
    }

    @Test
    public void voteFailureWithNoPendingRecordReachesListeners() throws Exception {
        LikeManager.getInstance().addListener(new LikeManager.LikeListener() {
            public void onFailed(VoteDao.VoteRecord record, int errorCode) {
                got.set(errorCode);
            }

            public void onSuccess(VoteDao.VoteRecord record) {
            }
        });
        // The server now answers UploadLog with error 5; tearDown sets it back to 0.
        server.failWith("UploadLog", 5);
        // No vote was stored under 4242, yet the listener must still get the error code.
        VoteEngine.getInstance().sendVotes(new ArrayList<String>(), 4242); // no vote was submitted under 4242
        assertEquals(5, await());
    }

    @Test
    public void updateOfferedToOlderVersionAndServerError() throws Exception {
        // The listener gets the result code, the response and the manual flag.
        UpdateEngine.getInstance().addListener((MainCallback) (code, resp, manual) -> got.set(new Object[]{code, resp, manual}));
        UpdateEngine.getInstance().checkUpdate(false);
        Object[] r = (Object[]) await();
        assertEquals(0, r[0]);
        assertTrue(((CheckSelfUpdateResp) r[1]).getApkUrl().length() > 0);
        assertEquals(true, r[2]);
        // Global.versionCode is set by reflection so that the server sees the newest version and
        // offers nothing.
        Field version = Global.class.getDeclaredField("versionCode");
        version.setAccessible(true);
        version.set(null, 9999); // the latest version: no update
        got.set(null);
        UpdateEngine.getInstance().checkUpdate(true);
        // With no update the response carries an empty URL and the stored update URL is cleared.
        assertEquals("", ((CheckSelfUpdateResp) ((Object[]) await())[1]).getApkUrl());
        assertNull(UpdateInfoStore.getInstance().getApkUrl());
        // Set back to 0 so that later checks count the app as older again.
        version.set(null, 0);
        server.failWith("CheckSelfUpdate", 5);
        got.set(null);
        UpdateEngine.getInstance().checkUpdate(true);
        r = (Object[]) await();
        // A server error reaches the listener as its code with no response.
        assertEquals(5, r[0]);
        assertNull(r[1]);
    }

    @Test
    public void pushInfo() throws Exception {
        // No earlier successful refresh is on record, and an empty search URL lets the wait below
        // tell when the new value has been saved.
        AppSettings.getInstance().putValue("key_last_pushinfo_refresh_suc_time", 0L);
        AppSettings.getInstance().putValue("key_search_url", "");
        PushInfoEngine.getInstance().requestPushInfo();
        // The search URL, the share words and the share icon are written separately, so all three
        // are waited for.
        waitFor(() -> AppSettings.getInstance().getString("key_search_url", "").length() > 0
                && PushInfoEngine.getInstance().getShareWords() != null
                && AppSettings.getInstance().getShareDefaultIcon().endsWith("/img/share_default.png"));
        assertTrue(AppSettings.getInstance().getString("key_search_url", "").endsWith("/page/search?q="));
        assertEquals("Search the web", AppSettings.getInstance().getHomePageSearchBarTip());
        assertEquals(2, ((List) PushInfoEngine.getInstance().getShareWords().wordsMap.get(0)).size());
        // The query is URL-encoded, with the space turned into %20.
        assertTrue(SearchConfig.getInstance().toSearchUrl("a b").endsWith("/page/search?q=a%20b"));
        waitFor(() -> SplashManager.getInstance().getValidEntry() != null); // splash image fetched and cached
        assertEquals(3000, SplashManager.getInstance().getValidEntry().getDuration());
    }

    /**
     * The same port as TestServer.PORT, so the image comes from the test server.
     */
    static final String SPLASH = "http://localhost:18080/img/splash.png";

    /** Stores the server's splash entry, or one with the same image and another start, with its image. */
    static void splash(long startTime) throws Exception {
        ArrayList<SplashInfo> l = new ArrayList<SplashInfo>();
        l.add(new SplashInfo(new FlashScreenResp(SPLASH, "", 0, startTime, 4102444800000L, 3000)));
        SplashManager.getInstance().refreshEntries(l);
        // Waits until the stored entry has this start time and its image has been saved.
        waitFor(() -> { SplashInfo e = SplashDao.findByUrl(SPLASH); return e != null && e.getStartTime() == startTime && e.getImageInfo() != null; });
        Thread.sleep(500); // the dropped entries' images are dealt with after the new image is saved
    }

    @Test
    public void splashKeepsTheImageANewEntryShares() throws Exception {
        splash(0);
        // The second entry drops the first but uses the same image URL, so the image must stay and
        // the entry stays valid.
        splash(1);
        assertTrue(SplashManager.getInstance().getValidEntry() != null);
    }

    @Test
    public void splashLoaderFinishesOnceWhenTheTimeIsUpBeforeTheImageShows() throws Exception {
        splash(0);
        final int[] finishes = {0};
        new SplashBackgroundLoader(new View(NaviApp.getInstance()), new SplashBackgroundLoader.LoadListener() {
            public void onLoadStart() {
            }

            public void onLoadFinish() {
                finishes[0]++;
            }
        }).startLoading();
        // The main looper is not run during this pause, so the 3000 ms display time runs out
        // before the image callbacks are handled.
        Thread.sleep(4000); // the main thread stays busy through the 3 s splash
        shadowOf(Looper.getMainLooper()).idle();
        // Once the queued work runs, the finish callback must have fired exactly once, not once
        // for the timeout and again for the image.
        assertEquals(1, finishes[0]);
    }

    @Test
    public void loginThenNoNetwork() throws Exception {
        LoginEngine.getInstance().addListener((LoginListener) (code, resp) -> got.set(new Object[]{code, resp}));
        AuthInfo auth = new AuthInfo();
        auth.openId = "open-1";
        UserInfo user = new UserInfo();
        user.nickname = "Ann";
        LoginEngine.getInstance().requestLogin(auth, user);
        Object[] r = (Object[]) await();
        assertEquals("Ann", ((UserLoginResp) r[1]).nickname);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        // The login ticket's value holds the open id's bytes.
        assertEquals("open-1", new String(LoginManager.getInstance().buildTicket().value));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the second login must fail with -800 and give no response.
        shadowOf(cm).setActiveNetworkInfo(null);
        got.set(null);
        LoginEngine.getInstance().requestLogin(auth, user);
        r = (Object[]) await();
        assertEquals(-800, r[0]);
        assertNull(r[1]);
    }

    @Test
    public void cardsCountTheUnreadAndPagingEndsOnAnEmptyPage() throws Exception {
        PickCardEngine pick = new PickCardEngine();
        // Only the "next" flag is kept; false means no more pages.
        pick.addListener((CardListListener) (status, refresh, next, l) -> got.set(next));
        pick.getRefreshId();
        // Waits for the first page of six cards and the end of paging.
        waitFor(() -> Boolean.FALSE.equals(got.get()) && pick.getCardsCopy().size() == 6);
        assertEquals(1, pick.getUnreadCount()); // card 101 has news
        for (int id = 101; id <= 106; id++) pick.deletedCardIds.put(id, 0L); // all taken since
        pick.nextCardId = 106;
        got.set(null);
        // Every id past 106 is a card that is marked deleted here, so the next page is empty and
        // paging must report false again.
        pick.requestNext();
        assertEquals(false, await());
    }

    @Test
    public void flowerViewMarksTheUsersFlower() throws Exception {
        // A local vote by this user for component 1002 of card 101, stored directly so the engine
        // finds it.
        VoteDao.VoteRecord mine = LikeManager.createCounterLike(1002, "", 101);
        VoteDao.insert(mine);
        final List<CardInfoWrapper> cards = new ArrayList<CardInfoWrapper>();
        FlowerCardEngine engine = new FlowerCardEngine();
        engine.setCardId(101);
        engine.addListener((CardListListener) (status, refresh, next, l) -> {
            cards.addAll(l);
            got.set(status);
        });
        engine.getRefreshId();
        assertEquals(0, await());
        assertEquals(6, cards.size()); // one per component of card 101, most flowers first
        // Each card holds one component struct, which ComponentFactory turns into a BaseComponent.
        BaseComponent second = ComponentFactory.getBaseComponent((com.qq.taf.jce.JceStruct) cards.get(1).getComponents().get(0));
        assertEquals(1002, second.id);
        assertTrue(second.isFlowers);
        // The user's vote marks the flower and is counted in flowersNum.
        assertEquals(2, second.flowersNum);
    }
}
