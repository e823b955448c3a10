/*
 * Recycler adapter that shows each card as a CombineView and records which cards were bound, so
 * exposure can be reported later. Binding a position stores the card id with the card name.
 * reportExposure sends one stats event per stored card, flagged with the page name plus an
 * exposure suffix, and then empties the record. Listeners and page name are copied into views only
 * when the views are created, so the setters must run before the list is laid out.
 */
package com.tencent.navigation.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navigation.NaviApp;
import com.tencent.navigation.component.CombineView;
import com.tencent.navigation.model.CardInfoWrapper;
import com.obmevo.navigation.stats.StatsReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CardExposureAdapter extends BaseRecyclerAdapter
{

    private CombineView.CardClickListener cardListener;
    private String pageName;
    private HashMap exposedItems;
    private View.OnLongClickListener longClickListener;

    public CardExposureAdapter()
    {
        this.exposedItems = new HashMap();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        CardExposureAdapter.CombineViewHolder viewHolder = (CardExposureAdapter.CombineViewHolder) holder;
        CardInfoWrapper item = (CardInfoWrapper) getItem(position);
        viewHolder.combineView.bindData(item);
        // The map is keyed by card id, so a card bound many times is reported once per
        // reportExposure call.
        this.exposedItems.put(item.getCardId(), item.getCardName());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        CombineView view = new CombineView(parent.getContext());
        view.setCardClickListener(this.cardListener);
        view.setOnLongClickListener(this.longClickListener);
        view.setPageName(this.pageName);
        return new CardExposureAdapter.CombineViewHolder(view);
    }

    public final void reportExposure()
    {
        String exposureFlag = this.pageName + "_exposure";
        Iterator iterator = this.exposedItems.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry item = (Map.Entry) iterator.next();
            // A null card id is reported as -1.
            StatsReporter.trackCardEvent(NaviApp.getInstance(), exposureFlag, item.getKey() != null ? ((Integer) item.getKey()).intValue() : -1, (String) item.getValue());
        }

        // Clearing starts a fresh exposure window for the next report.
        this.exposedItems.clear();
    }

    public final void setCardListener(CombineView.CardClickListener cardListener)
    {
        this.cardListener = cardListener;
    }

    public final void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    public final void setLongClickListener(View.OnLongClickListener longClickListener)
    {
        this.longClickListener = longClickListener;
    }

    public final class CombineViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Public, so binding reaches the view without casting itemView.
         */
        public CombineView combineView;

        public CombineViewHolder(CombineView combineView)
        {
            super(combineView);
            this.combineView = combineView;
        }
    }
}
