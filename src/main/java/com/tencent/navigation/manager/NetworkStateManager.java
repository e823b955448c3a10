/*
 * Turns connectivity changes into APN events for listeners. init hands the context to the network
 * registry. onNetworkChanged reads the APN before and after NetworkState refreshes it and reports
 * one of three cases: a network appearing, the network lost, or a switch between two networks.
 */
package com.tencent.navigation.manager;

import android.content.Context;
import android.net.NetworkInfo;

import com.tencent.navigation.net.APN;
import com.tencent.navigation.net.NetworkState;

public final class NetworkStateManager {
   private static NetworkStateManager instance = null;
   private NetworkListenerRegistry networkRegistry = new NetworkListenerRegistry();
   private ListenerRegistry listenerRegistry = new ListenerRegistry();

   private NetworkStateManager() {
   }

   public final void init(Context context) {
      this.networkRegistry.register(context);
   }

   public static synchronized NetworkStateManager getInstance() {
      if(instance == null) {
         instance = new NetworkStateManager();
      }

      return instance;
   }

   public final void addApnListener(NetworkListenerRegistry.ApnListener listener) {
      this.networkRegistry.addListener(listener);
   }

   public final void addListener(ListenerRegistry.RegistryListener listener) {
      this.listenerRegistry.addListener(listener);
   }

   public static void runGc() {
      System.gc();
   }

   public final void onNetworkChanged(NetworkInfo info) {
      // A null info is ignored, and an unchanged APN sends nothing; going from NO_NETWORK to any
      // other APN calls notifyApnAvailable with the new one.
      if(info != null) {
         APN previousApn = NetworkState.getCurrentApn();
         NetworkState.refreshApn();
         APN currentApn = NetworkState.getCurrentApn();
         if(previousApn != currentApn) {
            if(previousApn == APN.NO_NETWORK) {
               this.networkRegistry.notifyApnAvailable(currentApn);
            } else if(currentApn == APN.NO_NETWORK) {
               this.networkRegistry.notifyApnLost(previousApn);
            } else {
               this.networkRegistry.notifyApnChanged(previousApn, currentApn);
            }
         }

      }
   }
}
