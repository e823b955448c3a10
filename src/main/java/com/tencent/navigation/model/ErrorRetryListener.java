package com.tencent.navigation.model;

/**
 * Told when the user taps retry on an error page.
 */
public interface ErrorRetryListener {
    /**
     * Called once for each tap of retry.
     */
    void onRetry();
}
