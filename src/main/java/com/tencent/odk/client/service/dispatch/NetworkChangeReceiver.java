/*
 * Connectivity broadcast receiver used below API 23; each broadcast re-reads the network state
 * using the receiving context rather than the monitor's stored one.
 */
package com.tencent.odk.client.service.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkStateMonitor networkMonitor;

    public NetworkChangeReceiver(NetworkStateMonitor networkStateMonitor) {
        networkMonitor = networkStateMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        networkMonitor.updateCurrentNetwork(context);
    }
}
