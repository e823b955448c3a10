/*
 * Runs the whole MainActivity against the local TestServer to check the home header. The header
 * covers the weather bar and its forecast row, the city picker dialog, the web favourites row and
 * its editor, and the search bar. setUp stores a city code before the activity is built, so the
 * header's first weather load uses that city. It then climbs from the weather bar to the enclosing
 * DiscoverPageHeaderView. Loads are asynchronous, so tests poll with waitFor before asserting, and
 * next() reads the intent the activity started.
 */
package com.tencent.navigation.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tencent.navigation.fragment.HomeTests.find;
import static com.tencent.navigation.fragment.HomeTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BrowserActivity;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.activity.EditWebFavoritesActivity;
import com.tencent.navigation.activity.MainActivity;
import com.tencent.navigation.activity.SearchActivity;
import com.tencent.navigation.link.LinkHandler;
import com.tencent.navigation.module.NavListEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.TestServer;

/** The home header: weather and forecast, choosing a city, web favourites, search bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {
    ActivityController<MainActivity> home;
    MainActivity activity;
    DiscoverPageHeaderView header;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // This must happen before the activity is built; the tests then expect this city's weather
        // ("Shanghai") and a forecast link ending in this code.
        AppSettings.getInstance().setLastLocationCityCode("101020100");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        activity = home.get();
        View v = activity.findViewById(R.id.vg_weather_bar);
        while (!(v instanceof DiscoverPageHeaderView)) v = (View) v.getParent();
        header = (DiscoverPageHeaderView) v;
    }

    Intent next() {
        // Each call removes the returned intent from the shadow queue, so a second call sees the
        // next intent, not the same one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storedCityWeatherShowsAndForecastOpens() throws Exception {
        // Weather arrives asynchronously, so the test waits for the city name before reading the
        // temperature the server gave for it.
        waitFor(() -> "Shanghai".equals(header.weatherBar.cityText.getText().toString()));
        assertEquals("22°", header.weatherBar.temperatureText.getText().toString());
        // Tapping the temperature is expected to open the forecast row, with four child views.
        header.weatherBar.temperatureText.performClick();
        ViewGroup row = (ViewGroup) activity.findViewById(R.id.vg_weather_detail_container);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(4, row.getChildCount());
        row.performClick();
        Intent i = next();
        assertEquals(BrowserActivity.class.getName(), i.getComponent().getClassName());
        // The forecast page link is built from the stored city code, which sets the path ending
        // checked here.
        assertTrue(i.getStringExtra("args_web_view_url").endsWith("/page/weather/101020100"));
    }

    @Test
    public void choosingAnotherCityShowsItsWeather() throws Exception {
        waitFor(() -> "Shanghai".equals(header.weatherBar.cityText.getText().toString()));
        header.weatherBar.cityText.performClick();
        // The dialog is read from the header's field once it exists and is showing, since it
        // appears only after the tap is handled.
        waitFor(() -> header.cityDialog != null && header.cityDialog.isShowing());
        AlertDialog dialog = (AlertDialog) header.cityDialog;
        SelectCityView cities = find(dialog.getWindow().getDecorView(), SelectCityView.class);
        int shenzhen = -1;
        // The row is found by its label rather than a fixed index, so the test does not depend on
        // the order of the city list.
        for (int i = 0; i < cities.getCount(); i++) if ("Shenzhen".equals(cities.getItemAtPosition(i))) shenzhen = i;
        cities.performItemClick(null, shenzhen, shenzhen);
        // Only the positive button confirms the choice; the header then reloads and is expected to
        // show Shenzhen's weather.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Shenzhen".equals(header.weatherBar.cityText.getText().toString()));
        assertEquals("28°", header.weatherBar.temperatureText.getText().toString());
    }

    @Test
    public void favouritesShowServerSitesAndOpenInBrowser() throws Exception {
        final ViewGroup favs = (ViewGroup) activity.findViewById(R.id.vg_web_favorites);
        waitFor(() -> favs.getChildCount() > 0);
        // Favourites are laid out as rows of tiles, so the first site is the first child of the
        // first row.
        ComponentWebsite first = (ComponentWebsite) ((ViewGroup) favs.getChildAt(0)).getChildAt(0);
        assertEquals("Search", first.nameText.getText().toString());
        first.performClick();
        Intent i = next();
        assertEquals(BrowserActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("args_web_view_url").contains("search.example.com"));
    }

    @Test
    public void editorRemovesFavouriteAndHomeShowsItOnReturn() throws Exception {
        final ViewGroup favs = (ViewGroup) activity.findViewById(R.id.vg_web_favorites);
        waitFor(() -> favs.getChildCount() > 0);
        // The editor is opened through the app's own link scheme; LinkHandler starts it, and
        // next() picks up that intent.
        LinkHandler.open(activity, "tnavi://edit_web_favorites");
        Intent i = next();
        assertEquals(EditWebFavoritesActivity.class.getName(), i.getComponent().getClassName());
        // Robolectric does not launch the started intent itself, so the editor is built from it
        // here.
        EditWebFavoritesActivity editor = Robolectric.buildActivity(EditWebFavoritesActivity.class, i).setup().get();
        WebFavoritesView tiles = find(editor.findViewById(R.id.fragment_container), WebFavoritesView.class);
        ViewGroup row = (ViewGroup) tiles.getChildAt(0);
        // The server's list fills the first row with three sites.
        assertEquals(3, row.getChildCount());
        // Home is paused while the editor works, so the later resume stands for coming back to it.
        home.pause();
        // Removing the third tile leaves two sites, which the following asserts check in the view,
        // the engine and the database.
        row.getChildAt(2).findViewById(R.id.iv_remove).performClick(); // the last site, "Videos"
        assertEquals(2, ((ViewGroup) tiles.getChildAt(0)).getChildCount());
        assertEquals(2, NavListEngine.getInstance().getItemCount());
        assertEquals(2, com.tencent.navigation.db.dao.WebsiteDbHelper.loadWebsites().size()); // the next start shows the same two
        home.resume();
        // After resume, the home favourites row must show the shortened list without a reload from
        // the server.
        assertEquals(2, ((ViewGroup) favs.getChildAt(0)).getChildCount());
    }

    @Test
    public void searchBarOpensSearchScreenThatClearsOnReturn() {
        activity.findViewById(R.id.tv_search_tip).performClick();
        Intent i = next();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        // The search screen is built from the intent the search bar started, since Robolectric
        // does not launch it.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, i).setup();
        EditText input = (EditText) search.get().findViewById(R.id.et_input);
        input.setText("train times");
        // A pause and resume stand for a return from the browser, after which the input is
        // expected to be empty.
        search.pause().resume(); // back from the browser
        assertEquals("", input.getText().toString());
    }
}
