package com.tencent.navigation.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the listeners registered through NetworkStateManager.addListener. */
public final class ListenerRegistry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();

    /** Marks an object that follows the network state; it declares no callbacks of its own. */
    public interface RegistryListener {
    }

    public final void addListener(RegistryListener listener) {
        // A listener already held is not added again, so each is kept once however often it
        // registers.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
