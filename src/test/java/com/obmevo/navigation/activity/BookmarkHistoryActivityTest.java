/*
 * Drives the bookmark and history screen under Robolectric against the real bookmark and history
 * stores. It checks that tapping a row starts the browser with that row's URL, that the long-press
 * menu deletes one entry or a whole day of history, and that the clear button empties the list
 * after its confirm dialog. Each test first wipes its store, so the row counts it asserts come
 * only from the entries it inserts. Deletions are checked by polling with await, which idles the
 * main looper between tries, using helpers shared from the browser test.
 */
package com.obmevo.navigation.activity;

import static com.obmevo.navigation.activity.BrowserActivityTest.await;
import static com.obmevo.navigation.activity.BrowserActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.obmevo.navigation.R;
import com.obmevo.navigation.data.BookmarkManager;
import com.obmevo.navigation.data.HistoryStore;
import com.obmevo.navigation.model.Bookmark;
import com.obmevo.navigation.model.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkHistoryActivityTest {

    /**
     * Builds the activity through resume, then idles the main looper so posted loading work has
     * run before the test looks at the lists.
     */
    private static BookmarkHistoryActivity openScreen() {
        BookmarkHistoryActivity a = Robolectric.buildActivity(BookmarkHistoryActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Pops the next intent the activity started, asserts it targets the browser and returns the
     * URL passed under args_web_view_url; it fails if no start was recorded.
     */
    private static String openedUrl(BookmarkHistoryActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("args_web_view_url");
    }

    /** Answers the latest dialog: a menu item, or OK of a confirm. */
    private static void answer(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Any negative value, as the tests pass -1, takes the confirm path; zero or more picks
        // that row of a list dialog, e.g. answer(0) takes the first menu entry.
        if (item < 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            shadowOf(dialog).clickOnItem(item);
        }
        // Idles so the click's handlers run before the caller checks the results.
        idle();
    }

    @Test
    public void bookmarksOpenDeleteTheLongPressedOneAndClearAll() throws Exception {
        // Clears the store and adds three bookmarks with times 1000, 2000 and 3000 ms, so the list
        // holds exactly these rows.
        BookmarkManager store = BookmarkManager.getInstance();
        store.deleteAll();
        for (int i = 1; i <= 3; i++) {
            store.add(new Bookmark("Site " + i, "http://example.com/" + i, 1000L * i, -1, -1));
        }
        final BookmarkHistoryActivity a = openScreen();
        final ListView list = (ListView) a.findViewById(R.id.list_bookmark);
        assertEquals(3, list.getChildCount());

        // Position 2, the last row, opens example.com/1, the bookmark with the smallest time,
        // which shows the list is ordered newest first.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("http://example.com/1", openedUrl(a));

        // The middle row is Site 2 in that order; menu entry 0 removes it, and the asserts confirm
        // that only /2 is gone.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        answer(0);
        await(() -> list.getAdapter().getCount() == 2);
        assertNull(store.findByUrl("http://example.com/2"));
        assertNotNull(store.findByUrl("http://example.com/3"));
        assertNotNull(store.findByUrl("http://example.com/1"));

        View clear = ((View) list.getParent()).findViewById(R.id.button_clear);
        // After the confirm, the adapter empties, a delete-success toast shows and the clear
        // button turns disabled.
        clear.performClick();
        answer(-1);
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(a.getString(R.string.delete_succ), ShadowToast.getTextOfLatestToast());
        assertFalse(clear.isEnabled());
    }

    @Test
    public void historyInDaysOpenDeleteOneClearDayAndClearAll() throws Exception {
        // Wipes all history by deleting the widest time range, then adds two entries for now and
        // one from three days back.
        HistoryStore store = HistoryStore.getInstance();
        store.delete(Long.MIN_VALUE, Long.MAX_VALUE);
        long now = System.currentTimeMillis();
        store.insert(new History("A", "http://example.com/a", now - 1, -1));
        store.insert(new History("B", "http://example.com/b", now, -1));
        store.insert(new History("Old", "http://example.com/old", now - 3L * 24 * 3600 * 1000, -1));
        final BookmarkHistoryActivity a = openScreen();
        a.findViewById(R.id.tab_history).performClick();
        idle();
        final ExpandableListView list = (ExpandableListView) a.findViewById(R.id.list_history);
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0 holds today's two entries and group 2 the three-day-old one; group 1 is not
        // checked.
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(2));

        // Flat position 0 is group 0's header, so position 1 is its first child, /b, the newer of
        // today's two entries.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("http://example.com/b", openedUrl(a));

        // Position 2 is today's second entry, /a; menu item 0 deletes only that entry.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 0);
        answer(0);
        await(() -> adapter.getChildrenCount(0) == 1);
        assertNull(store.findByUrl("http://example.com/a"));

        // Menu item 1 on the remaining row clears its whole day, leaving group 0 empty while group
        // 2 keeps its entry.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        answer(1);
        await(() -> adapter.getChildrenCount(0) == 0);
        assertEquals(1, adapter.getChildrenCount(2));

        ((View) list.getParent()).findViewById(R.id.button_clear).performClick();
        // Confirming the clear button removes the last entry and leaves the store empty.
        answer(-1);
        await(() -> adapter.getChildrenCount(2) == 0);
        assertTrue(store.getAll().isEmpty());
    }
}
