/*
 * Listens for Android connectivity-change broadcasts and, on each one, asks the
 * NetworkStateManager singleton to refresh its state using the stored context. The receiver is
 * created in the constructor but is registered only when start() runs, and nothing here
 * unregisters it.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

class NetworkStateMonitor implements NetworkMonitor {

    private Context context;
    private BroadcastReceiver receiver;

    NetworkStateMonitor(Context context) {
        this.context = context;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both early returns guard the action comparison below, which would throw on a
                // null intent or a null action.
                if (intent == null) {
                    return;
                }
                if (TextUtils.isEmpty(intent.getAction())) {
                    return;
                }
                //监听网络变换
                if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    //网络相关
                    LoggerHolder.logInfo("NXNetwork_Network_StateMonitor", "receive net change broadcast");
                    // Passes the outer class's stored context, not the receiver's context
                    // parameter, which shadows the field inside onReceive.
                    NetworkStateManager.getInstance().refreshState(NetworkStateMonitor.this.context);
                }
            }
        };
    }

    @Override
    public void start() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }
}
