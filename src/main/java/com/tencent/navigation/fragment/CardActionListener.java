/*
 * Carries out a card's bottom-bar action code by updating both the card-list engine and its
 * recycler adapter, so data and screen stay in step. Adding to home works in two ways: on the home
 * engine itself the card is promoted in place, and on any other list a copy goes to the top of
 * home and leaves this list. Following registers a LikeManager listener before submitting the
 * vote, so a matching result updates the card's component and redraws the view.
 */
package com.tencent.navigation.fragment;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.adapter.recycler.BaseRecyclerAdapter;
import com.tencent.navigation.component.CombineView;
import com.tencent.navigation.component.ComponentFactory;
import com.tencent.navigation.db.dao.VoteDao;
import com.tencent.navigation.manager.LikeManager;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.module.CardListEngine;
import com.tencent.navigation.module.DiscoverPageEngine;
import com.tencent.navigation.protocol.jce.BaseComponent;

/**
 * Does a card's bottom-bar actions on a card list: pin (700002), delete (700001), share (700004),
 * add to the home page (700003) and follow (700007).
 */
public final class CardActionListener implements CombineView.CardClickListener {
    private final CardListEngine engine;
    private final BaseRecyclerAdapter adapter;

    public CardActionListener(CardListEngine engine, BaseRecyclerAdapter adapter) {
        this.engine = engine;
        this.adapter = adapter;
    }

    @Override
    public void onCardClick(CombineView view, CardInfoWrapper card, int action) {
        // Compared by identity below to tell whether this list is the home page itself.
        DiscoverPageEngine home = DiscoverPageEngine.getInstance();
        switch (action) {
            case 700002:
                // For each change the engine is updated first and the adapter second, so the
                // stored order and the shown order match.
                engine.moveToTop(card.getCardId());
                adapter.moveToTop(card);
                break;
            case 700001:
                engine.removeCard(card.getCardId());
                adapter.removeItem(card);
                break;
            case 700004:
                view.share();
                break;
            case 700003:
                if (engine == home) {
                    // a recommended card is kept: it becomes an ordinary card of the home page
                    card.toCardInfo().recommend = 0;
                    home.addCardId(card.getCardId());
                    view.refresh();
                } else {
                    // Home receives the card's CardInfo in a new wrapper, marked with card flag 1,
                    // while this list drops its own wrapper.
                    CardInfoWrapper picked = new CardInfoWrapper(card.toCardInfo());
                    picked.setCardFlag(1);
                    home.insertCard(0, picked);
                    engine.removeCard(card.getCardId());
                    adapter.removeItem(card);
                }
                break;
            case 700007:
                // The follow state lives on the BaseComponent of the card's first component.
                BaseComponent c = ComponentFactory.getBaseComponent((JceStruct) card.getComponents().get(0));
                // A component that is already followed does nothing, and so does a struct with no
                // base component.
                if (c != null && !c.isFlowers) {
                    // followed once the server has taken it, as a topic vote is
                    LikeManager.getInstance().addListener(new LikeManager.LikeListener() {
                        public void onSuccess(VoteDao.VoteRecord record) {
                            // Results for other ids belong to other cards and are ignored, leaving
                            // this listener registered.
                            if (record != null && record.id == c.id) {
                                LikeManager.getInstance().removeListener(this);
                                c.isFlowers = true;
                                // Counts the follow locally, so 41 becomes 42, without fetching
                                // the card again.
                                c.flowersNum++;
                                view.refresh();
                            }
                        }

                        public void onFailed(VoteDao.VoteRecord record, int errorCode) {
                            // On failure the listener is dropped and the component stays
                            // unfollowed.
                            if (record != null && record.id == c.id) LikeManager.getInstance().removeListener(this);
                        }
                    });
                    // The counter like carries the component's id and name together with the card
                    // id.
                    LikeManager.getInstance().submitVote(LikeManager.createCounterLike(c.id, c.name, card.getCardId()));
                }
                break;
        }
    }
}
