/*
 * Tests SearchActivity's input, suggestions, history and launches with Robolectric and the server
 * from TestServer.start(). open() builds the activity fresh for each test, and the helpers idle
 * the main looper after every action. Other helpers read the visible list inside result_container,
 * tap a row's text or arrow through a view built by the adapter, and read the next intent the
 * application started. Both searches and URLs go to BrowserActivity with the raw input in
 * args_web_view_url. browse() then opens that activity to see which address its web view loads.
 */
package com.tencent.navigation.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.history.SearchHistoryManager;
import com.obmevo.navigation.search.SearchConfig;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    SearchActivity a;

    @Before public void open() {
        TestServer.start();
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 s, then asserts the condition.
     */
    static void await(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 200 && !c.call(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(c.call());
    }

    /** The list the shown result fragment holds. */
    ListView results() {
        // result_container holds one list per result fragment. The first visible child is the one
        // shown, and null means none is visible.
        ViewGroup box = (ViewGroup) a.findViewById(R.id.result_container);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getVisibility() == View.VISIBLE) return (ListView) box.getChildAt(i);
        }
        return null;
    }

    static String text(ListView list, int pos) {
        // String.valueOf makes a null item read as "null" instead of throwing.
        return String.valueOf(list.getAdapter().getItem(pos));
    }

    /** Taps the row's text (search) or its arrow (pick). */
    static void tap(ListView list, int pos, int id) {
        // Builds the row with the adapter's getView rather than taking it from the list's
        // children, then clicks the view with the given id inside it.
        list.getAdapter().getView(pos, null, list).findViewById(id).performClick();
        idle();
    }

    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch
        // and gets null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedText() {
        Intent i = started();
        assertEquals(BrowserActivity.class.getName(), i.getComponent().getClassName());
        // The extra carries the raw input, not a built URL; browse() shows what address
        // BrowserActivity makes of it.
        return i.getStringExtra("args_web_view_url");
    }

    /** Opens the browser with the intent and gives the address its page loads. */
    static String browse(Intent i) {
        BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class, i).setup().get();
        idle();
        return ((WebView) b.findViewById(R.id.webview_content)).getUrl();
    }

    void type(String s) {
        a.inputEdit.setText(s);
        idle();
    }

    @Test public void hotWordsShowAndTapSearchesThem() throws Exception {
        // Four hot words come from the server, and the first is weather.
        await(() -> results() != null && results().getCount() == 4);
        assertEquals("weather", text(results(), 0));
        tap(results(), 0, R.id.tv_search_text);
        Intent i = started();
        assertEquals("weather", i.getStringExtra("args_web_view_url"));
        String url = browse(i);
        // The browser loads the configured search URL for the tapped word.
        assertTrue(url, url.startsWith(SearchConfig.getInstance().toSearchUrl("weather")));
    }

    @Test public void typingShowsServerSuggestions() throws Exception {
        type("wea");
        // The suggestion list and the go button appear as soon as text is typed, before any reply
        // has arrived.
        assertEquals(View.VISIBLE, a.autoCompleteList.getVisibility());
        assertEquals(View.VISIBLE, a.goButton.getVisibility());
        await(() -> a.autoCompleteList.getCount() == 3);
        assertEquals("weather", text(a.autoCompleteList, 0));
        assertEquals("weather beijing", text(a.autoCompleteList, 2));
        // The arrow copies suggestion 1 into the input and starts nothing.
        tap(a.autoCompleteList, 1, R.id.iv_search_pick);
        assertEquals("weather tomorrow", a.inputEdit.getText().toString());
        assertNull(started());
    }

    @Test public void goSearchesWordsAndEnterOpensUrl() throws Exception {
        type("train times");
        a.goButton.performClick();
        assertEquals("train times", startedText());
        // A search is stored at the head of the history.
        assertEquals("train times", SearchHistoryManager.getInstance().getRecords().get(0));
        // Text that looks like an address swaps the go button for the enter button.
        type("example.com/x");
        assertEquals(View.VISIBLE, a.enterButton.getVisibility());
        assertEquals(View.INVISIBLE, a.goButton.getVisibility());
        a.enterButton.performClick();
        Intent i = started();
        assertEquals("example.com/x", i.getStringExtra("args_web_view_url"));
        String url = browse(i);
        assertTrue(url, url.startsWith("http://example.com/x"));
    }

    @Test public void historyListsEarlierSearches() throws Exception {
        type("recipes");
        // The keyboard's search action works like the go button.
        a.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("recipes", startedText());
        type("news");
        a.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("news", startedText());
        // Emptying the input shows the categories, and item 1 lists the history newest first.
        type("");
        ListView categories = (ListView) a.findViewById(R.id.category_list);
        categories.performItemClick(null, 1, 1);
        idle();
        assertEquals(1, a.categoryAdapter.getSelectedPosition());
        assertEquals("news", text(results(), 0));
        assertEquals("recipes", text(results(), 1));
        // Searching recipes again moves it to the front without keeping a second copy.
        tap(results(), 1, R.id.tv_search_text);
        assertEquals("recipes", startedText());
        java.util.List<String> records = SearchHistoryManager.getInstance().getRecords();
        assertEquals("recipes", records.get(0));
        assertEquals("news", records.get(1));
        assertEquals(1, java.util.Collections.frequency(records, "recipes"));
    }

    @Test public void buttonsFollowInputType() {
        // Both a full URL and a bare domain count as addresses.
        for (String url : new String[]{"https://a.org/p?q=1", "a.com"}) {
            type(url);
            assertEquals(url, View.VISIBLE, a.enterButton.getVisibility());
        }
        // Text with a space, or with no dot at all, counts as words.
        for (String words : new String[]{"a.com and b", "hello"}) {
            type(words);
            assertEquals(words, View.VISIBLE, a.goButton.getVisibility());
        }
    }

    @Test public void emptyInputOpensNothing() {
        // Go is disabled until there is input.
        assertFalse(a.goButton.isEnabled());
        type("x");
        assertTrue(a.goButton.isEnabled());
        type("  ");
        // The search action on blank input must start nothing. The single started() check at the
        // end covers both this attempt and the empty one, because any launch would still be
        // queued.
        a.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        type("");
        assertFalse(a.goButton.isEnabled());
        assertFalse(a.enterButton.isEnabled());
        a.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(started());
    }
}
