/*
 * Narrows the parent listener to the system default network by registering the inherited callback
 * with registerDefaultNetworkCallback, which needs API level 24. stopListen is inherited and
 * unregisters the same callback.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 *  7.0以上系统监听默认网络变化
 */
class VBNetStateListenerSDKGreaterThanNougat extends VBNetStateListenerSDKGreaterThanLollipop {

    public VBNetStateListenerSDKGreaterThanNougat(Context context) {
        super(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void startListen() {
        ConnectivityManager connectivityManager = mConnectivityManager;
        if (connectivityManager == null) {
            VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                    "network state monitor start fail, ConnectivityManager is null");
            return;
        }

        try {
            // Unlike the parent, this call skips ConnectivityManagerHooker. Errors are logged, and
            // the closing info log is written whether or not registration succeeded.
            connectivityManager.registerDefaultNetworkCallback(mNetworkStateChangeCallback);
        } catch (Exception | Error e) {
            VBNetLog.e(VBNetLog.SERVICE_NAME + "StateMonitor", "network state monitor start fail, ", e);
        }

        VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                    "VBNetStateListenerSDKGreaterThanNougat startListen");
    }
}
