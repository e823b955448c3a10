/*
 * Receives whether the server accepted the submitted feedback.
 */
package com.tencent.navigation.module.callback;

public interface FeedbackCallback {
    void onCommitResult(boolean success);
}
