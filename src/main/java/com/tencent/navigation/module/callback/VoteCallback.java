/*
 * Receives an upload's result code together with the caller's request id.
 */
package com.tencent.navigation.module.callback;

public interface VoteCallback {
    void onVoteResult(int resultCode, int requestId);
}
