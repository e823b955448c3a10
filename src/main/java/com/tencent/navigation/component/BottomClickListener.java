package com.tencent.navigation.component;

import android.view.View;

/**
 * Shared click listener of a card's bottom bar: the view tag holds the action code, which is
 * reported and then handed to the card's listener.
 */
final class BottomClickListener implements View.OnClickListener {
    private final BaseCardBottomView owner;

    BottomClickListener(BaseCardBottomView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a view without one throws on unboxing.
        int action = (Integer) v.getTag();
        owner.onActionClicked(action);
        // Order: report the action, detach, then hand the tap to the card's listener.
        owner.onDetach();
        if (owner.combineListener != null) {
            owner.combineListener.onCardClick(owner.combineView, owner.cardInfo, action);
        }
    }
}
