package com.tencent.navigation.manager;

import android.content.Context;
import android.net.NetworkInfo;

import com.tencent.navigation.net.APN;
import com.tencent.navigation.net.NetworkState;

/**
 * Singleton that tracks the current APN and forwards connectivity changes to registered listeners.
 */
public final class NetworkStateManager {
   private static NetworkStateManager instance = null;
   private NetworkListenerRegistry connectionHelper = new NetworkListenerRegistry();
   private ListenerRegistry apnHelper = new ListenerRegistry();

   private NetworkStateManager() {
   }

   public final void init(Context context) {
      this.connectionHelper.register(context);
   }

   public static synchronized NetworkStateManager getInstance() {
      if(instance == null) {
         instance = new NetworkStateManager();
      }

      return instance;
   }

   /**
    * Despite its name, this registers with the connection registry; addListener uses the APN
    * registry.
    */
   public final void addApnListener(NetworkListenerRegistry.ApnListener listener) {
      this.connectionHelper.addListener(listener);
   }

   public final void addListener(ListenerRegistry.RegistryListener listener) {
      this.apnHelper.addListener(listener);
   }

   public static void runGc() {
      System.gc();
   }

   public final void onNetworkChanged(NetworkInfo info) {
      if(info != null) {
         // The APN is read before and after refreshing so transitions can be classified.
         APN previousApn = NetworkState.getCurrentApn();
         NetworkState.refreshApn();
         APN currentApn = NetworkState.getCurrentApn();
         if(previousApn != currentApn) {
            // Leaving no-network reports availability, entering it reports loss, and any other
            // switch reports a change.
            if(previousApn == APN.NO_NETWORK) {
               this.connectionHelper.notifyApnAvailable(currentApn);
            } else if(currentApn == APN.NO_NETWORK) {
               this.connectionHelper.notifyApnLost(previousApn);
            } else {
               this.connectionHelper.notifyApnChanged(previousApn, currentApn);
            }
         }

      }
   }
}
