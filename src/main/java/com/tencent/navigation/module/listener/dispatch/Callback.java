package com.tencent.navigation.module.listener.dispatch;

/** Hands one engine result to one listener. */
public interface Callback {
    /**
     * EngineBase wraps this so it runs on the main thread for each listener.
     */
    void dispatch(Object listener);
}
