/*
 * Holder wrapping the load-state footer view of a LoadMoreAdapter, keeping a reference to that
 * adapter.
 */
package com.tencent.navigation.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LoadMoreViewHolder extends RecyclerView.ViewHolder
{
    final LoadMoreAdapter adapter;

    LoadMoreViewHolder(final LoadMoreAdapter adapter, final View view)
    {
        super(view);
        this.adapter = adapter;
    }
}
