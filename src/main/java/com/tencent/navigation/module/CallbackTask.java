/*
 * Wraps one engine and one listener callback as a Runnable, so running it passes that callback to
 * the engine's runCallback.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.ListenerHolder;

final class CallbackTask implements Runnable {
    final ListenerHolder.Callback callback;
    final EngineBase engine;

    CallbackTask(EngineBase engine, ListenerHolder.Callback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.engine.runCallback(this.callback);
    }
}
