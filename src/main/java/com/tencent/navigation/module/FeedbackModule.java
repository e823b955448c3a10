/*
 * Sends the feedback text and contact as a FeedbackReq and returns the sequence number from
 * sendRequest. Each reply or failure posts one onCommitResult to the registered FeedbackCallback
 * listeners.
 */
package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.module.callback.FeedbackCallback;
import com.tencent.navigation.module.listener.ListenerHolder;
import com.tencent.navigation.protocol.jce.FeedbackReq;
import com.tencent.navigation.protocol.jce.FeedbackResp;

/** Sends the user's feedback and reports whether the server took it. */
public final class FeedbackModule extends EngineBase {
    public void setCallback(FeedbackCallback callback) {
        // Adds rather than replaces: every callback passed here stays registered.
        addListener(callback);
    }

    public int sendFeedback(String content, String contact) {
        FeedbackReq req = new FeedbackReq();
        req.content = content;
        req.contact = contact;
        return sendRequest(req);
    }

    private void notifyResult(final boolean success) {
        postCallback(new ListenerHolder.Callback() {
            @Override
            public void accept(Object listener) {
                ((FeedbackCallback) listener).onCommitResult(success);
            }
        });
    }

    @Override
    protected void onSuccess(int seq, JceStruct request, JceStruct response) {
        // Counts as success only when the reply is a FeedbackResp with result 0; any other reply
        // type or code reports false.
        notifyResult(response instanceof FeedbackResp && ((FeedbackResp) response).result == 0);
    }

    @Override
    protected void onFailure(int seq, int errorCode, JceStruct request, JceStruct response) {
        notifyResult(false);
    }
}
