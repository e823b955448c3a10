package com.tencent.navigation.module;

import android.os.Handler;
import android.os.Looper;

import com.tencent.navigation.module.listener.ListenerHolder;
import com.tencent.navigation.module.listener.dispatch.Callback;

/**
 * A request engine with listeners: results are handed to every listener on the main thread.
 */
public abstract class EngineBase extends RequestEngine {
    private final ListenerHolder listeners = new ListenerHolder();

    /**
     * ListenerHolder skips null and listeners it already holds.
     */
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Called at application start, so the engine has loaded its saved state before it is shown. */
    public void prepare() {
    }

    protected final void postCallback(ListenerHolder.Callback callback) {
        // The callback runs later on the main thread, never during this call, and goes to
        // CallbackTask with this engine.
        new Handler(Looper.getMainLooper()).post(new CallbackTask(this, callback));
    }

    protected final void postCallback(final Callback callback) {
        postCallback(new ListenerHolder.Callback() {
            @Override
            public void accept(Object listener) {
                callback.dispatch(listener);
            }
        });
    }

    /**
     * Runs the callback once for each listener, in the order they were added.
     */
    void runCallback(ListenerHolder.Callback callback) {
        listeners.forEach(callback);
    }
}
