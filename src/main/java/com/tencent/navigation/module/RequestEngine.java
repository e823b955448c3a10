/*
 * Base for engines that send JceStruct requests through ProtocolSender and receive the replies as
 * its ResponseCallback. sendRequest gives the caller a sequence number of its own and records
 * which sender sequence it belongs to. onResponse maps the reply back to that number and routes it
 * to the subclass's onSuccess or onFailure.
 */
package com.tencent.navigation.module;

import android.util.SparseIntArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.ProtocolSender;
import com.tencent.navigation.protocol.ResponseCallback;
import com.tencent.navigation.util.JsonHelper;

public abstract class RequestEngine implements ResponseCallback {
    // sender sequence -> sequence handed to the caller
    private SparseIntArray pendingSeqs = new SparseIntArray();

    @Override
    public final synchronized void onResponse(int requestSeq, int errorCode, JceStruct request, JceStruct response) {
        // -1 means the sender sequence is not pending: unknown, or already delivered.
        int mappedSeq = this.pendingSeqs.get(requestSeq, -1);
        if (mappedSeq != -1) {
            // The mapping is removed before dispatch, so each sent request reaches the subclass at
            // most once.
            this.pendingSeqs.delete(requestSeq);
            // A non-zero error code or a missing request or response counts as a failure.
            if (errorCode != 0 || response == null || request == null) {
                onFailure(mappedSeq, errorCode, request, response);
            } else {
                onSuccess(mappedSeq, request, response);
            }
        }
    }

    // Synchronized with onResponse, so a reply that comes before the mapping is stored waits for it.
    protected final synchronized int sendRequest(JceStruct request) {
        int seq = JsonHelper.nextSeq();
        // The engine's class name is handed to the sender before each send.
        ProtocolSender.getInstance().setDebugEngine(getClass().getSimpleName());
        int realSeq = ProtocolSender.getInstance().send(request, this);
        // A non-positive number is replaced by the next one.
        if (seq <= 0) {
            seq = JsonHelper.nextSeq();
        }
        this.pendingSeqs.append(realSeq, seq);
        return seq;
    }

    protected abstract void onFailure(int seq, int errorCode, JceStruct request, JceStruct response);

    protected abstract void onSuccess(int seq, JceStruct request, JceStruct response);
}
