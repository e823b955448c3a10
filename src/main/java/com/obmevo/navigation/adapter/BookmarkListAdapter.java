/*
 * Adapter for the bookmark list rows: each row shows a bookmark's title over its url in the
 * platform's two-line list item and keeps the Bookmark as its tag. The list stays empty until
 * refresh loads it from BookmarkManager.
 */
package com.obmevo.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmevo.navigation.data.BookmarkManager;
import com.obmevo.navigation.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmark list: title over url, read from BookmarkManager on refresh.
 */
public final class BookmarkListAdapter extends BaseAdapter {
    private final Context context;
    private List<Bookmark> bookmarks = new ArrayList<Bookmark>();

    public BookmarkListAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        // The list reference is replaced rather than changed in place, and then the observers are
        // told.
        bookmarks = BookmarkManager.getInstance().getAll();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bookmarks.size();
    }

    /** The bookmark at the position, or null when there is none. */
    @Override
    public Bookmark getItem(int position) {
        // Positions outside 0..size-1 give null instead of throwing.
        return position >= 0 && position < bookmarks.size() ? bookmarks.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is refreshed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row when the list supplies one, and inflates a new one only
        // otherwise.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Bookmark bookmark = bookmarks.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bookmark.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(bookmark.getUrl());
        // BookmarkFragment reads this tag when a row is tapped.
        view.setTag(bookmark);
        return view;
    }
}
