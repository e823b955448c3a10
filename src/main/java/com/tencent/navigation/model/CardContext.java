package com.tencent.navigation.model;

/**
 * What a component needs to know of the card it is shown in.
 */
public interface CardContext {
    int getCardType();

    int getCardId();

    String getCardName();

    /**
     * In CardInfoWrapper, true when the card's recommend flag is 1.
     */
    boolean isRecommended();
}
