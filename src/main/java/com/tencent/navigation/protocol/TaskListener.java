package com.tencent.navigation.protocol;

import com.qq.taf.jce.JceStruct;

/** Receives the outcome of one NetWorkTask, with the time it started. */
public interface TaskListener {
    /**
     * Same as ResponseCallback, plus the time the task began.
     */
    void onResponse(int requestId, int errorCode, JceStruct request, JceStruct response, long startTime);
}
