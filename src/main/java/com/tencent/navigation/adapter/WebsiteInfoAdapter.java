/*
 * List adapter that shows each NavItem in a WebsiteInfoItemView and passes along the current
 * search keyword.
 */
package com.tencent.navigation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navigation.component.WebsiteInfoItemView;
import com.tencent.navigation.protocol.jce.NavItem;

public class WebsiteInfoAdapter extends BaseListAdapter
{

    private String keyword;

    public WebsiteInfoAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        WebsiteInfoItemView view;
        if (convertView == null)
        {
            view = new WebsiteInfoItemView(context);
        }
        else
        {
            // Recycled rows are assumed to be item views created by this adapter.
            view = ((WebsiteInfoItemView) convertView);
        }
        view.setData((NavItem) getItem(position), keyword);
        return view;
    }

    /**
     * Only stores the keyword; rows already shown pick it up on their next getView.
     */
    public final void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
