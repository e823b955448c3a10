/*
 * Singleton that sends vote report lines as a type-1 UploadLogReq and maps the sequence from
 * sendRequest to the caller's request id. When the reply or failure comes, notifyResult looks up
 * and removes that mapping. It then posts the code and request id to every VoteCallback listener.
 */
package com.tencent.navigation.module;

import android.util.SparseIntArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.module.callback.VoteCallback;
import com.tencent.navigation.module.listener.ListenerHolder;
import com.tencent.navigation.protocol.jce.UploadLogReq;
import com.tencent.navigation.protocol.jce.UploadLogResp;

import java.util.ArrayList;

/**
 * Sends vote and like report lines as an upload log (type 1) and tells each VoteCallback the
 * result under the caller's request id: 0, the server's result code, or the network error.
 */
public final class VoteEngine extends EngineBase {
    private static VoteEngine instance;
    /**
     * Maps each sequence to the caller's request id; it is read and written only inside
     * synchronized (requestIds).
     */
    private final SparseIntArray requestIds = new SparseIntArray();

    public static synchronized VoteEngine getInstance() {
        if (instance == null) {
            instance = new VoteEngine();
        }
        return instance;
    }

    public void register(VoteCallback callback) {
        addListener(callback);
    }

    public void sendVotes(ArrayList<String> reports, int requestId) {
        UploadLogReq req = new UploadLogReq();
        req.type = 1;
        req.content = reports;
        synchronized (requestIds) {
            requestIds.put(sendRequest(req), requestId);
        }
    }

    @Override
    protected void onSuccess(int seq, JceStruct request, JceStruct response) {
        // On success the server's result code is passed through unchanged, so it may be nonzero.
        notifyResult(seq, ((UploadLogResp) response).result);
    }

    @Override
    protected void onFailure(int seq, int errorCode, JceStruct request, JceStruct response) {
        notifyResult(seq, errorCode);
    }

    private void notifyResult(int seq, final int code) {
        final int requestId;
        synchronized (requestIds) {
            // An unknown sequence gives SparseIntArray's default of 0. Deleting right after the
            // lookup means each mapping is used only once.
            requestId = requestIds.get(seq);
            requestIds.delete(seq);
        }
        postCallback(new ListenerHolder.Callback() {
            @Override
            public void accept(Object listener) {
                ((VoteCallback) listener).onVoteResult(code, requestId);
            }
        });
    }
}
