/*
 * Lists search texts, each row having a text view and a pick arrow that both use this adapter as
 * their click listener. getView tags both views with the row's position; onClick reads that tag
 * back, takes the text at that position and calls the listener: onSideItemPick for the arrow,
 * onSideItemClick for the text. initialize must run before the first count, since data starts as
 * null.
 */
package com.tencent.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmevo.navigation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of search texts: a tap on the text searches it, a tap on the arrow puts it into the input.
 */
public class SearchResultAdapter extends BaseAdapter implements View.OnClickListener
{
    public interface SearchResultListener
    {
        void onSideItemClick(String text, Integer position);

        void onSideItemPick(String text, Integer position);
    }

    private final Context context;
    private List data;
    private SearchResultListener listener;

    public SearchResultAdapter(Context context)
    {
        this.context = context;
    }

    public void initialize()
    {
        data = new ArrayList();
    }

    public void setData(List data)
    {
        // A null list is replaced by an empty one, so getCount and getItem never meet a null list
        // after this call.
        this.data = data != null ? data : new ArrayList();
        notifyDataSetChanged();
    }

    public void setListener(SearchResultListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        TextView text = (TextView) view.findViewById(R.id.tv_search_text);
        View pick = view.findViewById(R.id.iv_search_pick);
        text.setText(String.valueOf(data.get(position)));
        // Tags are set again on every bind, since a recycled row still carries the position it
        // showed before.
        text.setTag(position);
        pick.setTag(position);
        text.setOnClickListener(this);
        pick.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        Integer position = (Integer) v.getTag();
        String text = String.valueOf(data.get(position));
        // With no listener set, a tap does nothing.
        if (listener == null)
        {
            return;
        }
        if (v.getId() == R.id.iv_search_pick)
        {
            listener.onSideItemPick(text, position);
        }
        else
        {
            listener.onSideItemClick(text, position);
        }
    }
}
