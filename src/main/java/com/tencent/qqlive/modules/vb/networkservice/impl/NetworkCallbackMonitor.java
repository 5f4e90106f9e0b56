/*
 * Watches connectivity through a ConnectivityManager.NetworkCallback. Whenever a network becomes
 * available, is lost or changes link properties, it asks NetworkStateManager to detect the network
 * state again from the context. The callback is built only on API 21 and above. start registers it
 * with a default NetworkRequest, and DefaultNetworkCallbackMonitor reuses the same callback with a
 * different registration.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

class NetworkCallbackMonitor implements NetworkStateMonitor {
    Context context;
    /**
     * Stays null below API 21. NetworkStateMonitorFactory picks LegacyNetworkStateMonitor on those
     * versions, so start is not reached with a null callback.
     */
    ConnectivityManager.NetworkCallback networkCallback;

    NetworkCallbackMonitor(final Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= 21) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
                    super.onLinkPropertiesChanged(network, properties);
                    LoggerHolder.logInfo("NXNetwork_Network_StateMonitor", "onLinkPropertiesChanged()");
                    // The state is decided by detecting it again, not by the callback's arguments.
                    // NetworkStateManager notifies listeners only when the result differs from the
                    // stored state.
                    NetworkStateManager.getInstance().refreshNetworkState(context);
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    LoggerHolder.logInfo("NXNetwork_Network_StateMonitor", "onAvailable()");
                    NetworkStateManager.getInstance().refreshNetworkState(context);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    LoggerHolder.logInfo("NXNetwork_Network_StateMonitor", "onLost()");
                    // Another network may still be usable, so the state is re-detected.
                    NetworkStateManager.getInstance().refreshNetworkState(context);
                }
            };
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void start() {
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager == null) {
            LoggerHolder.logInfo("NXNetwork_Network_StateMonitor", "network state monitor start fail, ConnectivityManager is null");
            return;
        }
        // An unmodified builder keeps its default capabilities, so the callback covers every
        // network that matches them rather than one transport.
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
    }

    ConnectivityManager getConnectivityManager(Context context) {
        // The literal is the value of Context.CONNECTIVITY_SERVICE. A null result makes start log
        // and return without registering.
        return (ConnectivityManager) context.getSystemService("connectivity");
    }
}
