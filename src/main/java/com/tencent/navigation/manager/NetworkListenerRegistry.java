/*
 * Receives system connectivity broadcasts and hands each NetworkInfo to NetworkStateManager. It
 * also keeps a list of APN listeners, and each notify method passes one event to every listener in
 * it. register needs a Context and adds this receiver for the connectivity action only on its
 * first call. The listener list is copy-on-write, so a notify pass walks over a snapshot even if
 * listeners are added during it.
 */
package com.tencent.navigation.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.navigation.net.APN;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the connectivity receiver, which hands each change to NetworkStateManager, and the APN
 * listeners it then notifies.
 */
public final class NetworkListenerRegistry extends BroadcastReceiver {
    private final List<ApnListener> listeners = new CopyOnWriteArrayList<ApnListener>();
    /**
     * Set on the first register call so the receiver is not registered twice; it is read and
     * written only inside the synchronized register.
     */
    private boolean registered;

    public interface ApnListener {
        void onApnAvailable(APN apn);

        void onApnLost(APN apn);

        void onApnChanged(APN oldApn, APN newApn);
    }

    public final synchronized void register(Context context) {
        if (!registered) {
            registered = true;
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        // When the broadcast carries no NetworkInfo extra, the active network is read from
        // ConnectivityManager instead, and that value may itself be null.
        if (info == null) {
            info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        NetworkStateManager.getInstance().onNetworkChanged(info);
    }

    public final void addListener(ApnListener listener) {
        // Skips a listener that is already present (by equals), so calling addListener again does
        // not make it get each event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void notifyApnAvailable(APN apn) {
        for (ApnListener l : listeners) {
            l.onApnAvailable(apn);
        }
    }

    public final void notifyApnLost(APN apn) {
        for (ApnListener l : listeners) {
            l.onApnLost(apn);
        }
    }

    public final void notifyApnChanged(APN oldApn, APN newApn) {
        for (ApnListener l : listeners) {
            l.onApnChanged(oldApn, newApn);
        }
    }
}
