/*
 * Keeps an ordered list of listener objects with no duplicates, and forEach runs a callback on
 * each one. Because the list is copy-on-write, a listener removed during forEach may still be
 * called in that same pass.
 */
package com.tencent.navigation.module.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one engine; a Callback is run once for each of them. */
public final class ListenerHolder {
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    public interface Callback {
        void accept(Object listener);
    }

    public void add(Object listener) {
        // Null listeners, and listeners already present (by equals), are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public void forEach(Callback callback) {
        for (Object listener : listeners) {
            callback.accept(listener);
        }
    }
}
