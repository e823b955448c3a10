/*
 * Base pager adapter whose pages are plain views: subclasses build each page in createView, the
 * page is added to the container when instantiated and removed when destroyed, and the view itself
 * is the page key.
 */
package com.tencent.navigation.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter extends PagerAdapter
{

    protected Context context;

    public BasePagerAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = createView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    public abstract View createView(int position);
}
