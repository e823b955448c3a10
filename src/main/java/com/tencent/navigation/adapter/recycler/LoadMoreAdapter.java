/*
 * Wraps another recycler adapter, adding an optional header at position 0 and a load-state footer
 * after the last item. Every other position is shifted by the header count before it is handed to
 * the wrapped adapter. Binding the footer runs the load-more callback, so reaching the end
 * requests more data. The adapter keeps its own copy of the items, and its mutators update both
 * lists.
 */
package com.tencent.navigation.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class LoadMoreAdapter extends BaseRecyclerAdapter
{
    /**
     * Wrapped adapters must not use these view types, or their rows would be built as footer or
     * header.
     */
    private static final int TYPE_FOOTER = 1113;
    private static final int TYPE_HEADER = 1114;

    private Context context;
    private View headerView;
    private LoadStateIndicator loadStateIndicator;
    private BaseRecyclerAdapter wrappedAdapter;
    private Runnable loadMoreCallback;
    private final int baseOffset = 1;
    /**
     * Becomes 1 once setHeaderView is called and stays 1.
     */
    private int headerCount = 0;
    private boolean showFooterWhenEmpty = false;

    public LoadMoreAdapter(Context context, BaseRecyclerAdapter adapter, Runnable loadMoreCallback)
    {
        super();
        this.context = context;
        // Copies the wrapped adapter's current items into this adapter's own list.
        super.setItems(adapter.getItems());
        this.wrappedAdapter = adapter;
        this.loadMoreCallback = loadMoreCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(this, this.headerView);
                break;
            case TYPE_FOOTER:
                ensureLoadStateIndicator();
                // The footer always uses the one indicator instance, created lazily if none was
                // set, so a state applied earlier is still visible.
                holder = new LoadMoreViewHolder(this, (View) loadStateIndicator);
                break;
            default:
                holder = this.wrappedAdapter.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        int type = super.getItemViewType(position);
        if (isHeader(position))
        {
            type = TYPE_HEADER;
        }
        else if (isFooter(position))
        {
            type = TYPE_FOOTER;
        }
        else
        {
            // Example: with a header, position 3 asks the wrapped adapter for its position 2.
            type = this.wrappedAdapter.getItemViewType(position - headerCount);
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (isFooter(position))
        {
            if (loadMoreCallback != null)
            {
                // Runs on every footer bind, so the callback must tolerate repeated calls while a
                // load is pending.
                loadMoreCallback.run();
            }
        }
        else if (!isHeader(position))
        {
            this.wrappedAdapter.onBindViewHolder(holder, position - headerCount);
        }
    }

    @Override
    public int getItemCount()
    {
        int count = this.wrappedAdapter.getItemCount();
        // Example: 3 wrapped items with a header give 3 + 1 + 1 = 5 rows. With no items and
        // showFooterWhenEmpty false the list is empty, which hides the header as well.
        if (!showFooterWhenEmpty && count == 0)
        {
            count = 0;
        }
        else
        {
            count += (headerCount + 1);
        }
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        Object item = null;
        if (!isHeader(position) && !isFooter(position))
        {
            item = this.wrappedAdapter.getItem(position - headerCount);
        }
        return item;
    }

    private boolean isFooter(int position)
    {
        // The footer sits right after the shifted items, e.g. position 4 for 3 items with a
        // header.
        return position == this.wrappedAdapter.getItemCount() + headerCount;
    }

    private boolean isHeader(int pos)
    {
        return headerCount == 1 && pos == 0;
    }

    public final void setLoadStateIndicator(LoadStateIndicator stateIndicator)
    {
        // The indicator is cast to View for the footer holder, so implementations that are not
        // views are rejected.
        if ((stateIndicator instanceof View))
        {
            loadStateIndicator = stateIndicator;
            ((View) loadStateIndicator).setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return;
        }
        else
        {
            throw new IllegalArgumentException("loadStateIndicator must be a view");
        }
    }

    private void ensureLoadStateIndicator()
    {
        if (this.loadStateIndicator == null)
        {
            this.loadStateIndicator = new DefaultLoadMoreView(this.context);
            setLoadStateIndicator(this.loadStateIndicator);
        }
    }

    public final void setShowFooterWhenEmpty(boolean show)
    {
        this.showFooterWhenEmpty = show;
    }

    public final void setHeaderView(View headerView)
    {
        this.headerView = headerView;
        this.headerCount = 1;
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    public final void showLoading()
    {
        ensureLoadStateIndicator();
        this.loadStateIndicator.showLoading();
    }

    public final void showAllLoaded()
    {
        ensureLoadStateIndicator();
        this.loadStateIndicator.showAllLoaded();
    }

    public final void showLoadFailed()
    {
        ensureLoadStateIndicator();
        this.loadStateIndicator.showLoadFailed();
    }

    @Override
    public final void setItems(List list)
    {
        super.setItems(list);
        // Both lists get the same contents, and each call notifies its own observers.
        this.wrappedAdapter.setItems(list);
    }

    @Override
    public final int removeItem(Object item)
    {
        // Removes from the wrapped list first; nothing changes unless the item was found there.
        int removed = wrappedAdapter.removeAndReturnIndex(item);
        if (removed != -1)
        {
            int size = wrappedAdapter.getItemCount();
            // The index comes from this adapter's own list and is then shifted past the header.
            int pos = removeAndReturnIndex(item) + headerCount;
            if (size > 0)
            {
                notifyItemRemoved(pos);
            }
            else
            {
                notifyDataSetChanged();
            }
        }
        return removed;
    }

    @Override
    public final void moveToTop(int position)
    {
        // Adapter position of the moved row, which lands at headerCount, just below any header.
        int actual = position + headerCount;
        // Both lists are reordered, each without notification, so one event fits them both.
        Object item = removeAt(position);
        addToTop(item);
        wrappedAdapter.addToTop(wrappedAdapter.removeAt(position));
        notifyItemMoved(actual, headerCount);
    }

    @Override
    public final void moveToTop(Object item)
    {
        // Each call skips missing or already-first items and notifies its own observers.
        super.moveToTop(item);
        wrappedAdapter.moveToTop(item);
    }
}
