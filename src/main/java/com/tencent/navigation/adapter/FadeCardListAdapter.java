package com.tencent.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.adapter.recycler.BaseRecyclerAdapter;
import com.tencent.navigation.component.CombineView;
import com.tencent.navigation.component.ComponentFactory;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.protocol.jce.BaseComponent;

/**
 * The items of one card (its "more" list); items the user followed, as the liked records of
 * that card tell, show as followed.
 */
public final class FadeCardListAdapter extends BaseRecyclerAdapter {
    /** Component id -> 1 for the components the user followed. */
    final SparseIntArray likedCards = new SparseIntArray();
    private CombineView.CardClickListener cardListener;

    public final void setCardListener(CombineView.CardClickListener cardListener) {
        this.cardListener = cardListener;
    }

    /** Reads the liked records of the card into likedCards. */
    public final void loadLikes(int cardId) {
        // run() executes the task directly on the calling thread; no new thread is started here.
        new FadeCardLoadTask(this, cardId).run();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CombineView view = new CombineView(parent.getContext());
        // The listener is read when a view is created, so setCardListener must come before the
        // list builds its views. Views built earlier keep the old listener.
        view.setCardClickListener(cardListener);
        view.setPageName("more");
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardInfoWrapper card = (CardInfoWrapper) getItem(position);
        // An item with no components is bound without the followed check.
        BaseComponent c = card.getComponents().isEmpty() ? null
                : ComponentFactory.getBaseComponent((JceStruct) card.getComponents().get(0));
        // This changes the item's own struct. The !isFlowers test means a rebind of the same item
        // never raises flowersNum a second time.
        if (c != null && !c.isFlowers && likedCards.get(c.id) == 1) {
            c.isFlowers = true;
            c.flowersNum++;
        }
        ((CombineView) holder.itemView).bindData(card);
    }
}
