/*
 * Below API 21, turns connectivity-change broadcasts into calls to
 * VBNetworkStateManager.updateNetworkState. start registers the receiver and stop unregisters it.
 * Both are synchronized and guarded by mIsRegistered, so a repeated start or stop does nothing,
 * and stop before start returns at once.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

/**
 * Below API 21: listens for connectivity-change broadcasts and has the state manager re-read the
 * network state.
 */
class VBNetworkStateMonitorApiLowerThan21 implements IVBNetworkStateMonitor {
    private final Context mContext;
    private final BroadcastReceiver mReceiver;
    private boolean mIsRegistered;

    VBNetworkStateMonitorApiLowerThan21(Context context) {
        mContext = context;
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts with no action, or with any action other than connectivity change,
                // are ignored.
                if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                    return;
                }
                if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
                    VBNetworkLog.i("NXNetwork_Network_StateMonitor", "receive net change broadcast");
                    // Passes the context given at construction, not the one the broadcast arrived
                    // with.
                    VBNetworkStateManager.getInstance().updateNetworkState(mContext);
                }
            }
        };
    }

    @Override
    public synchronized void start() {
        if (mIsRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mReceiver, intentFilter);
        // Set only after registerReceiver returns, so a registration that throws leaves the
        // monitor marked as unregistered.
        mIsRegistered = true;
    }

    @Override
    public synchronized void stop() {
        if (!mIsRegistered) {
            return;
        }
        mContext.unregisterReceiver(mReceiver);
        mIsRegistered = false;
    }
}
