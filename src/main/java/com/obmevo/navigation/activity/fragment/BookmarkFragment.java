/*
 * Shows the saved bookmarks from BookmarkListAdapter in a list. A tap opens the bookmark's url in
 * BrowserActivity, a long press shows a single-choice dialog built from the bookmark_menu array,
 * and the clear button asks before deleting all. The dialog results go to BookmarkDialogListener
 * and BookmarkDeleteCallback, each of which is given this fragment.
 */
package com.obmevo.navigation.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.navigation.AppConst;
import com.tencent.navigation.util.DialogFactory;
import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.adapter.BookmarkListAdapter;
import com.obmevo.navigation.model.Bookmark;

/**
 * The bookmark list: a tap opens the page, a long press offers delete this one or delete all.
 */
public class BookmarkFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    BookmarkListAdapter adapter;
    Button clearButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bookmark, container, false);
        ListView list = (ListView) root.findViewById(R.id.list_bookmark);
        adapter = new BookmarkListAdapter(getActivity());
        // The observer is registered before the first refresh, so it also sees that first data
        // change.
        adapter.registerDataSetObserver(new BookmarkDataObserver(this));
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        clearButton = (Button) root.findViewById(R.id.button_clear);
        clearButton.setOnClickListener(this);
        // The adapter starts empty; refresh reads the bookmarks and notifies the list.
        adapter.refresh();
        return root;
    }

    @Override
    public void onClick(View v) {
        confirmDeleteAll(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the Bookmark from the row's tag, which the adapter sets in getView, instead of
        // looking it up by position.
        BrowserActivity.open(getActivity(), ((Bookmark) view.getTag()).getUrl());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AppConst.SingleChoiceOption option = new BookmarkDialogListener(this, parent, position);
        option.label = getString(R.string.please_choose);
        option.items = getResources().getStringArray(R.array.bookmark_menu);
        DialogFactory.showSingleChoice(getActivity(), option);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /**
     * Takes the adapter as an argument; the click handler passes the fragment's own adapter.
     */
    final void confirmDeleteAll(BookmarkListAdapter adapter) {
        DialogFactory.showConfirm(getActivity(), new BookmarkDeleteCallback(this, adapter),
                getString(R.string.ask_clear_bookmark));
    }
}
