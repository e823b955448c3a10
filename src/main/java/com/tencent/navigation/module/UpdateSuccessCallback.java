/*
 * Delivers a successful update check to a MainCallback listener as onUpdateChecked with error code
 * 0, the reply and the engine's manualCheck flag read when accept runs.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.ListenerHolder;
import com.tencent.navigation.module.callback.MainCallback;
import com.tencent.navigation.protocol.jce.CheckSelfUpdateResp;

final class UpdateSuccessCallback implements ListenerHolder.Callback {
    final UpdateEngine engine;
    final int seq;
    final CheckSelfUpdateResp resp;

    UpdateSuccessCallback(UpdateEngine engine, int requestSeq, CheckSelfUpdateResp checkSelfUpdateResp) {
        this.engine = engine;
        this.seq = requestSeq;
        this.resp = checkSelfUpdateResp;
    }

    @Override
    public final void accept(Object listener) {
        ((MainCallback) listener).onUpdateChecked(0, this.resp, this.engine.manualCheck);
    }
}
