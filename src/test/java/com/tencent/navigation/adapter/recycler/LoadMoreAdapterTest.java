/*
 * Checks that LoadMoreAdapter places the rows of a wrapped BaseRecyclerAdapter under a header
 * view. The wrapped adapter reports each item's own value as its view type, so a row's type shows
 * which wrapped item it maps to. One test checks the one-row shift caused by the header, and the
 * other checks the order after moveToTop.
 */
package com.tencent.navigation.adapter.recycler;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The load-more list shows the rows of the list it wraps, below its header. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {
    /** Items 1, 2, 3 of their own view types, under a header. */
    static LoadMoreAdapter adapter() {
        BaseRecyclerAdapter wrapped = new BaseRecyclerAdapter() {
            // Each item's value is its view type, so a view type read at a list position names the
            // wrapped item shown there.
            @Override public int getItemViewType(int position) { return (Integer) getItem(position); }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
        };
        wrapped.setItems(Arrays.asList(1, 2, 3));
        LoadMoreAdapter adapter = new LoadMoreAdapter(RuntimeEnvironment.getApplication(), wrapped, null);
        adapter.setHeaderView(new View(RuntimeEnvironment.getApplication()));
        return adapter;
    }

    @Test public void rowsTakeTheWrappedViewTypes() {
        // Adapter position 2 is one past the header at 0, so it maps to wrapped index 1, whose
        // item 2 is also its view type.
        assertEquals(2, adapter().getItemViewType(2));
    }

    @Test public void movedToTopShowsFirst() {
        LoadMoreAdapter adapter = adapter();
        // Item 3 sits at wrapped index 2; the test expects the move to put it at position 1, the
        // first row under the header.
        adapter.moveToTop(2);
        assertEquals(3, adapter.getItem(1));
    }
}
