/*
 * Adapter observer that disables the bookmark fragment's clear button whenever a data change
 * leaves the adapter empty; it never re-enables the button when items come back.
 */
package com.obmevo.navigation.activity.fragment;

import android.database.DataSetObserver;

final class BookmarkDataObserver extends DataSetObserver {

    final BookmarkFragment fragment;

    BookmarkDataObserver(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        if (fragment.adapter.getCount() == 0) {
            fragment.clearButton.setEnabled(false);
        }
    }

}
