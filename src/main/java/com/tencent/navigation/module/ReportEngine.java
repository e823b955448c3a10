package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.jce.UploadLogReq;
import com.obmevo.navigation.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads report lines ("v2|..."): load times, and the install/upgrade line of the start-up
 * task. The type argument is the upload log type; -1 means the default type 0.
 */
public final class ReportEngine extends EngineBase {
    private static ReportEngine instance;

    public static synchronized ReportEngine getInstance() {
        if (instance == null) {
            instance = new ReportEngine();
        }
        return instance;
    }

    public int report(List lines, int type) {
        UploadLogReq req = new UploadLogReq();
        // A type of -1, or any negative type, is sent as type 0.
        req.type = type < 0 ? 0 : type;
        // The lines are copied, so later changes to the caller's list do not change the request.
        req.content = new ArrayList(lines);
        return sendRequest(req);
    }

    @Override
    protected void onSuccess(int seq, JceStruct request, JceStruct response) {
        // Results are only logged, and no listener is told.
        Logger.debug("ReportEngine", "report sent: " + response);
    }

    @Override
    protected void onFailure(int seq, int errorCode, JceStruct request, JceStruct response) {
        Logger.debug("ReportEngine", "report failed: " + errorCode);
    }
}
