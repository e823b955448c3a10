/*
 * Keeps its own copy of the given list, so later changes to the caller's list do not reach the
 * adapter until setData is called again; item ids are the row positions.
 */
package com.tencent.navigation.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over its own item list; subclasses build the rows.
 */
public abstract class BaseListAdapter extends BaseAdapter
{
    protected Context context;

    private final List items = new ArrayList();

    public BaseListAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * A null list empties the adapter; the view is told to redraw either way.
     */
    public void setData(List list)
    {
        items.clear();
        if (list != null)
        {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
}
