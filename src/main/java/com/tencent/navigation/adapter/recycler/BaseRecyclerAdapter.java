/*
 * RecyclerView adapter base that owns an item list and offers bounds-checked access, removal and
 * move-to-top with matching change notifications. The public mutators notify observers themselves.
 * The protected helpers change the list without notifying, so a wrapping adapter can edit two
 * lists and send a single event.
 */
package com.tencent.navigation.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obmevo.navigation.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter
{

    private List items = new ArrayList(10);

    public BaseRecyclerAdapter()
    {
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return null;
    }

    public Object getItem(int position)
    {
        // Out-of-range positions, including negative ones, yield null instead of throwing.
        return position < this.items.size() && position >= 0 ? this.items.get(position) : null;
    }

    public final List getItems()
    {
        // Returns the live list, not a copy.
        return this.items;
    }

    public void setItems(List list)
    {
        this.items.clear();
        if (list != null)
            this.items.addAll(list);

        notifyDataSetChanged();
    }

    public int removeItem(Object item)
    {
        int index = this.items.indexOf(item);
        if (-1 != index)
        {
            this.items.remove(index);
            // When the last item goes, a full refresh is sent instead of a single removal.
            if (this.items.size() > 0)
            {
                notifyItemRemoved(index);
            }
            else
            {
                notifyDataSetChanged();
            }
        }
        return index;
    }

    public void moveToTop(int position)
    {
        Logger.logDebug("move  from " + position + "   to 0");
        // Invalid positions are ignored. Example: moving position 2 in a three-item list shifts
        // the first two items down and reports one move from 2 to 0.
        if ((!isValidIndex(position)) || (!isValidIndex(0)))
            return;
        Object item = this.items.remove(position);
        this.items.add(0, item);
        notifyItemMoved(position, 0);
    }

    public void moveToTop(Object item)
    {
        int i = this.items.indexOf(item);
        // Skips items that are missing (-1) or already first.
        if ((i <= 0) || (i == 0))
            return;
        moveToTop(i);
    }

    private boolean isValidIndex(int index)
    {
        int size = this.items.size();
        return (size > 0) && (index >= 0) && (index < size);
    }

    protected final void addToTop(Object item)
    {
        if ((isValidIndex(0)) || (this.items.size() == 0))
            this.items.add(0, item);
    }

    protected final int removeAndReturnIndex(Object item)
    {
        int i = this.items.indexOf(item);
        if (i != -1)
            this.items.remove(i);
        return i;
    }

    protected final Object removeAt(int index)
    {
        if (isValidIndex(index))
            return this.items.remove(index);
        return null;
    }
}
