/*
 * Action listener that passes a HistoryClearTask and a HistoryClearSuccessCallback to
 * BackgroundExecutor.postThen, giving both this listener so they can reach the history fragment.
 */
package com.obmevo.navigation.activity.fragment;

import com.tencent.navigation.AppConst;
import com.obmevo.navigation.util.BackgroundExecutor;

final class HistoryDeleteCallback implements AppConst.ActionListener {

    final HistoryFragment fragment;

    HistoryDeleteCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        BackgroundExecutor.getInstance().postThen(new HistoryClearTask(this),
                new HistoryClearSuccessCallback(this));
    }

}
