/*
 * Variant of NetworkCallbackMonitor that registers the inherited callback for the system default
 * network instead of for every matching network. NetworkStateMonitorFactory picks it above API
 * level 25.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

class DefaultNetworkCallbackMonitor extends NetworkCallbackMonitor {

    DefaultNetworkCallbackMonitor(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("NewApi")
    public void start() {
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager == null) {
            LoggerHolder.logInfo("NXNetwork_Network_StateMonitor", "network state monitor start fail, ConnectivityManager is null");
            return;
        }
        // registerDefaultNetworkCallback is not present on older systems, so the factory's version
        // check keeps this path off them; that is why the NewApi lint warning is suppressed.
        manager.registerDefaultNetworkCallback(networkCallback);
    }
}
