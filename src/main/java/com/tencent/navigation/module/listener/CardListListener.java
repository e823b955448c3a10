/*
 * Receives a loaded card page with its status, refresh and next-page flags.
 */
package com.tencent.navigation.module.listener;

import java.util.List;

public interface CardListListener {
    void onCardsLoaded(int status, boolean isRefresh, boolean hasNextPage, List cards);
}
