/*
 * Stores visited pages in the history table through a DBHelper built on the application context.
 * One shared instance is handed out, and its reading and writing methods are synchronized. Rows
 * map to History objects, and updates and single deletes find their row by id. query(seqid) turns
 * the whole list into a JSON string that echoes the given seqid.
 */
package com.obmevo.navigation.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.db.DBHelper;
import com.obmevo.navigation.model.History;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The visited pages, kept in the history table of navigation.db.
 */
public final class HistoryStore
{
    private static HistoryStore instance;
    private final DBHelper helper = new DBHelper(BaseApp.getContext());

    public static synchronized HistoryStore getInstance()
    {
        if (instance == null)
        {
            instance = new HistoryStore();
        }
        return instance;
    }

    /** Every visited page, the latest first. */
    public synchronized List<History> getAll()
    {
        List<History> list = new ArrayList<History>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Sorting by time DESC puts the latest visits first; visits with equal time come in
        // whatever order the database returns them.
        Cursor c = db.query(DBHelper.TABLE_HISTORY, new String[]{"title", "url", "time", "id"}, null, null, null, null, "time DESC");
        while (c.moveToNext())
        {
            list.add(new History(c.getString(0), c.getString(1), c.getLong(2), c.getInt(3)));
        }
        c.close();
        return list;
    }

    /** The entry of the url, or null. */
    public synchronized History findByUrl(String url)
    {
        History found = null;
        Cursor c = helper.getReadableDatabase().query(DBHelper.TABLE_HISTORY, new String[]{"title", "url", "time", "id"}, "url=?", new String[]{url}, null, null, null);
        // Only the first matching row is read. No order is given, so when a url appears more than
        // once, the database decides which row comes first.
        if (c.moveToNext())
        {
            found = new History(c.getString(0), c.getString(1), c.getLong(2), c.getInt(3));
        }
        c.close();
        return found;
    }

    public synchronized void insert(History history)
    {
        helper.getWritableDatabase().insert(DBHelper.TABLE_HISTORY, null, values(history));
    }

    public synchronized void update(History history)
    {
        // The row is found by the History's id; values() leaves the id out, so it is never
        // rewritten.
        helper.getWritableDatabase().update(DBHelper.TABLE_HISTORY, values(history), "id=?", new String[]{String.valueOf(history.getId())});
    }

    public synchronized void delete(History history)
    {
        helper.getWritableDatabase().delete(DBHelper.TABLE_HISTORY, "id=?", new String[]{String.valueOf(history.getId())});
    }

    /** Deletes the entries visited from (inclusive) to (exclusive). */
    public synchronized void delete(long from, long to)
    {
        // The bounds match HistoryAdapter.groupRange. For example, from yesterday's midnight to
        // today's midnight removes yesterday's visits but not one at exactly today's midnight.
        helper.getWritableDatabase().delete(DBHelper.TABLE_HISTORY, "time>=? AND time<?", new String[]{String.valueOf(from), String.valueOf(to)});
    }

    /** The history for a page: {"result":0,"data":[{"title","url","time"}..],"seqid":seqid}, the latest first. */
    public String query(int seqid) throws JSONException
    {
        JSONArray array = new JSONArray();
        // query itself is not synchronized, but getAll is, so the rows are read under the lock.
        for (History h : getAll())
        {
            array.put(new JSONObject().put("title", h.getTitle()).put("url", h.getUrl()).put("time", h.getTime()));
        }
        // For example, one visit and seqid 7 give
        // {"result":0,"data":[{"title":..,"url":..,"time":..}],"seqid":7}; with no history, data
        // is an empty array.
        return new JSONObject().put("result", 0).put("data", array).put("seqid", seqid).toString();
    }

    /**
     * Shared by insert and update; the id column is not included.
     */
    private static ContentValues values(History history)
    {
        ContentValues values = new ContentValues();
        values.put("title", history.getTitle());
        values.put("url", history.getUrl());
        values.put("time", history.getTime());
        return values;
    }
}
