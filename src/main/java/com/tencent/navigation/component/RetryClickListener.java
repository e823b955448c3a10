package com.tencent.navigation.component;

import android.view.View;

/**
 * Retry button of an error page: hands the tap to the page's retry listener.
 */
final class RetryClickListener implements View.OnClickListener {
    private final BaseErrorPageLayout owner;

    RetryClickListener(BaseErrorPageLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so setting it later works. With none set, the tap is
        // ignored.
        if (owner.listener != null) {
            owner.listener.onRetry();
        }
    }
}
