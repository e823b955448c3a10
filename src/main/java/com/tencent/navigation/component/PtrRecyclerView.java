/*
 * Pull-to-refresh container whose a(Context, AttributeSet) override supplies a RecyclerView with a
 * vertical linear layout. c reports whether that list is scrolled fully to its top, d always
 * returns false, and setAdapter hands an adapter to the list.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.boryou.lib.PullToRefreshBase;
import com.obmevo.navigation.R;

public class PtrRecyclerView extends PullToRefreshBase {

    public PtrRecyclerView(Context context) {
        super(context);
    }

    public PtrRecyclerView(Context context, int theme) {
        super(context, theme);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View a(Context context, AttributeSet attrs) {
        // Passing attrs lets XML attributes set on this container apply to the list as well.
        RecyclerView listView = new RecyclerView(context, attrs);
        listView.setItemViewCacheSize(22);
        listView.setBackgroundColor(getResources().getColor(R.color.bg_card_activity_default));
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAnimationCacheEnabled(true);
        // The scroll listener receives this container.
        listView.setOnScrollListener(new RecyclerScrollListener(this));
        return listView;
    }

    @Override
    protected final boolean c() {
        boolean result = false;

        RecyclerView listView = (RecyclerView) this.a();

        // Returns false for an empty list. Otherwise it returns true only when the first attached
        // child is adapter position 0 and its top is at y = 0; a first item scrolled up by 5 px
        // gives false.
        if (listView.getChildCount() > 0) {
            View firstChildView = listView.getChildAt(0);
            result = listView.getChildPosition(firstChildView) == 0 && firstChildView.getTop() == 0;
        }
        return result;
    }

    @Override
    protected final boolean d() {
        // Always returns false, whatever state the list is in.
        return false;
    }

    public final void setAdapter(RecyclerView.Adapter adapter) {
        ((RecyclerView) this.a()).setAdapter(adapter);
    }
}
