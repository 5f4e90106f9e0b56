/*
 * Same monitor, but start registers the inherited callback as the default-network callback, so
 * events follow only the system's default network. The constructor, callback and stop all come
 * from the parent.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

class VBNetworkStateMonitorApiGreaterThan25 extends VBNetworkStateMonitorApiGreaterThan20 {

    public VBNetworkStateMonitorApiGreaterThan25(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    @Override
    public void start() {
        ConnectivityManager connectivityManager = getConnectivityManager(mContext);

        if (null == connectivityManager) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor start fail, ConnectivityManager is null");
            return;
        }

        if (isRegistered) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor start fail, network callback is registered");
            return;
        }

        // This follows the parent: the flag is set first so an overlapping start is refused, and
        // reset on failure so it can be retried.
        isRegistered = true;
        try {
            // Registers directly on ConnectivityManager rather than through the hooker helper,
            // while the inherited stop still unregisters through that helper.
            connectivityManager.registerDefaultNetworkCallback(mNetworkStateChangeCallback);
        } catch (Exception e) {
            isRegistered = false;
            VBNetworkLog.e("NXNetwork_Network_StateMonitor", "network state monitor start fail, ", e);
        }
    }
}
