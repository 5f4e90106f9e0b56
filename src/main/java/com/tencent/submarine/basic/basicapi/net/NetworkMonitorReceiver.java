/*
 * Receives connectivity-change broadcasts and hands them to an IO thread. There, NetworkUtil
 * re-reads the active network and notifies listeners of any change.
 */
package com.tencent.submarine.basic.basicapi.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.submarine.basic.basicapi.logger.Logger;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;

public class NetworkMonitorReceiver extends BroadcastReceiver {
    private final Object mLockObject = new Object();
    private final static String TAG = "NetworkMonitorReceiver";
    @Override
    public void onReceive(final Context context,final Intent intent) {
        // The intent is read inside the posted task, so onReceive returns at once and the
        // system-service queries behind the refresh run off the broadcast thread.
        SubmarineThreadManager.getInstance().execIo(() -> {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                synchronized (mLockObject) {
                    Logger.i(TAG, "CONNECTIVITY_ACTION, onReceive 1");
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    // A broadcast without the network-info extra triggers no refresh.
                    if (networkInfo != null) {
                        Logger.i(TAG, "CONNECTIVITY_ACTION, onReceive 2");
                        NetworkUtil.refreshNetwork();
                    }
                }
            }
        });
    }
}
