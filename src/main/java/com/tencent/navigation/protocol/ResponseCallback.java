package com.tencent.navigation.protocol;

import com.qq.taf.jce.JceStruct;

/** Receives the outcome of one request sent through ProtocolSender. */
public interface ResponseCallback {
    /**
     * requestId ties the outcome to the call that sent request.
     */
    void onResponse(int requestId, int errorCode, JceStruct request, JceStruct response);
}
