package com.tencent.navigation.module;

/**
 * Cards the user can add to the home page (type 2, shown with the pick bar); each request lists
 * the home page's cards among those to leave out.
 */
public final class PickCardEngine extends CardListEngine {

    public PickCardEngine() {
        super(2, 2);
    }

    @Override
    protected final void onPrepareRequest() {
        // Each home page card goes in with value 0, so every request leaves it out.
        for (Object id : DiscoverPageEngine.getInstance().getCardIdsCopy()) {
            deletedCardIds.put(id, 0L);
        }
    }
}
