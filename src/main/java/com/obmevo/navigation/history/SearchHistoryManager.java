/*
 * Keeps up to 20 search texts as one JSON array string under the "records" key of the
 * "search_history" preference store. addRecord reads the list through getRecords, moves or puts
 * the text first, cuts the list to the limit and writes the whole array back.
 */
package com.obmevo.navigation.history;

import android.text.TextUtils;

import com.obmevo.navigation.util.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts searched from the search screen, newest first, kept in preferences.
 */
public final class SearchHistoryManager
{
    private static final int MAX_RECORDS = 20;
    private static SearchHistoryManager instance;
    private final PreferenceStore store = PreferenceStore.open("search_history");

    public static synchronized SearchHistoryManager getInstance()
    {
        if (instance == null)
        {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    public synchronized List<String> getRecords()
    {
        List<String> records = new ArrayList<String>();
        String saved = store.getString("records");
        try
        {
            // A missing value reads as an empty array. If parsing fails, the error is printed and
            // the records read before the failure are returned, or none if the text is not an
            // array.
            JSONArray array = new JSONArray(saved != null ? saved : "[]");
            for (int i = 0; i < array.length(); i++)
            {
                records.add(array.getString(i));
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return records;
    }

    /** Puts the text first; an earlier equal record moves up instead of being repeated. */
    public synchronized void addRecord(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            return;
        }
        List<String> records = getRecords();
        // For example, adding b to [a, b, c]: remove gives [a, c], and the insert gives [b, a, c].
        records.remove(text);
        records.add(0, text);
        // With 21 records after the insert, only the first 20 are saved and the oldest one drops.
        store.putString("records", new JSONArray(records.subList(0, Math.min(records.size(), MAX_RECORDS))).toString());
    }
}
