/*
 * Sends each keyword as an AutoCompleteReq and records the sequence of the latest request. A reply
 * is posted to SearchCallback listeners only when its sequence matches, so late replies to earlier
 * text are dropped. Failures post nothing.
 */
package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.module.callback.SearchCallback;
import com.tencent.navigation.module.listener.ListenerHolder;
import com.tencent.navigation.protocol.jce.AutoCompleteReq;
import com.tencent.navigation.protocol.jce.AutoCompleteResp;

/** Asks the server for auto-complete words; only the reply to the latest text is passed on. */
public final class SearchModule extends EngineBase {
    /**
     * Volatile so that reply handlers see the latest sequence, which is written under the lock in
     * requestAutoComplete.
     */
    private volatile int requestSeq;

    public void registerCallback(SearchCallback callback) {
        addListener(callback);
    }

    public void unregisterCallback(SearchCallback callback) {
        removeListener(callback);
    }

    public synchronized int requestAutoComplete(String keyword) {
        AutoCompleteReq req = new AutoCompleteReq();
        req.setKeyword(keyword);
        requestSeq = sendRequest(req);
        return requestSeq;
    }

    @Override
    protected void onSuccess(int seq, JceStruct request, JceStruct response) {
        final AutoCompleteResp resp = (AutoCompleteResp) response;
        // For example, if "a" is sent as sequence 1 and "ab" as sequence 2, the reply to sequence
        // 1 is dropped.
        if (seq == requestSeq) {
            postCallback(new ListenerHolder.Callback() {
                @Override
                public void accept(Object listener) {
                    ((SearchCallback) listener).onSearchResults(resp.getResults());
                }
            });
        }
    }

    @Override
    protected void onFailure(int seq, int errorCode, JceStruct request, JceStruct response) {
    }
}
