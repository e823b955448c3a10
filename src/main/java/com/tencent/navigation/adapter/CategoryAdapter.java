/*
 * Shows an array of category names, one CategoryItemView per row, and marks the row at
 * selectedPosition. setSelectedPosition only stores the index and asks for a redraw; getView then
 * selects or deselects each row as it binds it and keeps selectedItemView pointing at the selected
 * row's view. initialize must run before the list asks for its count, since data starts as null.
 * Subclasses add their own binding through bindView, which runs after the selection state is set.
 */
package com.tencent.navigation.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.navigation.component.CategoryItemView;

/**
 * List of category names, one CategoryItemView each; the selected one is drawn selected.
 */
public class CategoryAdapter extends BaseAdapter
{
    private final Context context;
    private String[] data;
    private int selectedPosition;
    protected int[] iconResIds;
    protected CategoryItemView selectedItemView;

    public CategoryAdapter(Context context)
    {
        this.context = context;
    }

    public void initialize()
    {
        data = new String[0];
        selectedPosition = 0;
    }

    public void setData(String[] data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    protected Resources getResources()
    {
        return context.getResources();
    }

    @Override
    public int getCount()
    {
        return data.length;
    }

    @Override
    public Object getItem(int position)
    {
        return data[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryItemView view = convertView != null ? (CategoryItemView) convertView : new CategoryItemView(context);
        view.nameView.setText(data[position]);
        if (position == selectedPosition)
        {
            selectedItemView = view;
            view.select();
        }
        else
        {
            // A recycled view that was the selected one now shows another row, so the reference is
            // dropped rather than left on the wrong name.
            if (selectedItemView == view)
            {
                selectedItemView = null;
            }
            view.deselect();
        }
        bindView(view, position);
        return view;
    }

    protected void bindView(CategoryItemView view, int position)
    {
    }
}
