/*
 * Handles the choice made in the bookmark long-press dialog. Option 0 deletes the single bookmark
 * at the captured position, option 1 asks the fragment to confirm deleting all bookmarks, and any
 * other index does nothing; the dialog is dismissed in every case.
 */
package com.obmevo.navigation.activity.fragment;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.tencent.navigation.AppConst;
import com.obmevo.navigation.adapter.BookmarkListAdapter;
import com.obmevo.navigation.util.BackgroundExecutor;

final class BookmarkDialogListener extends AppConst.SingleChoiceOption {

    final BookmarkFragment fragment;
    final AdapterView adapterView;
    final int position;
    BookmarkDialogListener(BookmarkFragment fragment, AdapterView adapterView, int position) {
        this.fragment = fragment;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                // The delete runs as a background task, and BookmarkRefreshCallback is passed as
                // the UI follow-up so the list can be refreshed.
                BackgroundExecutor.getInstance().postThen(new BookmarkDeleteTask(this, position),
                        new BookmarkRefreshCallback(this));
                break;
            case 1:
                // The adapter view's adapter must be a BookmarkListAdapter, or this cast throws.
                fragment.confirmDeleteAll((BookmarkListAdapter) adapterView.getAdapter());
                break;
            default:
                break;
        }
        dialogInterface.dismiss();
    }

}
