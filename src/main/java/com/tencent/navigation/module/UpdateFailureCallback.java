/*
 * Delivers a failed update check to a MainCallback listener as onUpdateChecked with the stored
 * error code, a null response and the engine's manualCheck flag read when accept runs.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.ListenerHolder;
import com.tencent.navigation.module.callback.MainCallback;

final class UpdateFailureCallback implements ListenerHolder.Callback {
    final UpdateEngine engine;
    final int errorCode;
    final int seq;

    UpdateFailureCallback(UpdateEngine engine, int errorCode, int requestSeq) {
        this.engine = engine;
        this.seq = requestSeq;
        this.errorCode = errorCode;
    }

    @Override
    public final void accept(Object listener) {
        ((MainCallback) listener).onUpdateChecked(this.errorCode, null, this.engine.manualCheck);
    }
}
