/*
 * Network callback registered from API 23 on. Both availability and loss make the monitor re-read
 * the active network through its stored context, ignoring the Network object passed in.
 */
package com.tencent.odk.client.service.dispatch;

import android.net.ConnectivityManager;
import android.net.Network;

   class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
        public final NetworkStateMonitor networkMonitor;

        public NetworkCallbackImpl(NetworkStateMonitor networkStateMonitor) {
            networkMonitor = networkStateMonitor;
        }

        @Override
        public void onAvailable(Network network) {
            networkMonitor.updateCurrentNetwork(NetworkStateMonitor.getContext(networkMonitor));
        }

        @Override
        public void onLost(Network network) {
            // Uses the same full re-read, so a lost network leads to state 3 only when no active
            // connected network remains.
            networkMonitor.updateCurrentNetwork(NetworkStateMonitor.getContext(networkMonitor));
        }
    }
