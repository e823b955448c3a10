/*
 * Reads and writes bookmarks in the bookmark table through a DBHelper built on the application
 * context. One shared instance is handed out, and its public methods are synchronized on it, so
 * calls from several threads run one at a time.
 */
package com.obmevo.navigation.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.db.DBHelper;
import com.obmevo.navigation.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks, kept in the bookmark table of navigation.db.
 */
public final class BookmarkManager {
    private static final String[] COLUMNS = {"title", "url", "time", "pos_index", "id"};
    private static BookmarkManager instance;
    /**
     * Built with BaseApp.getContext(), so getInstance must not run before the application object
     * has been constructed.
     */
    private final DBHelper helper = new DBHelper(BaseApp.getContext());

    public static synchronized BookmarkManager getInstance() {
        if (instance == null) {
            instance = new BookmarkManager();
        }
        return instance;
    }

    public synchronized void add(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put("title", bookmark.getTitle());
        values.put("url", bookmark.getUrl());
        values.put("time", bookmark.getTime());
        // Only title, url and time are written; the other columns take whatever the table gives
        // them.
        helper.getWritableDatabase().insert(DBHelper.TABLE_BOOKMARK, null, values);
    }

    public synchronized void delete(Bookmark bookmark) {
        helper.getWritableDatabase().delete(DBHelper.TABLE_BOOKMARK, "id=?", new String[]{String.valueOf(bookmark.getId())});
    }

    public synchronized void deleteAll() {
        helper.getWritableDatabase().delete(DBHelper.TABLE_BOOKMARK, null, null);
    }

    /** The bookmark of the url, or null. */
    public synchronized Bookmark findByUrl(String url) {
        List<Bookmark> list = query("url=?", new String[]{url});
        // Rows come latest first, so when several bookmarks share a url the newest one is
        // returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every bookmark, the latest first. */
    public synchronized List<Bookmark> getAll() {
        return query(null, null);
    }

    private List<Bookmark> query(String selection, String[] args) {
        List<Bookmark> list = new ArrayList<Bookmark>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Newest time first; rows with equal time are ordered with the higher id first.
        Cursor c = db.query(DBHelper.TABLE_BOOKMARK, COLUMNS, selection, args, null, null, "time DESC, id DESC");
        while (c.moveToNext()) {
            // The indices follow COLUMNS: title, url, time, pos_index, id.
            list.add(new Bookmark(c.getString(0), c.getString(1), c.getLong(2), c.getInt(3), c.getInt(4)));
        }
        c.close();
        return list;
    }
}
