/*
 * Listens for connectivity broadcasts and moves their handling off the calling thread onto the
 * shared IO executor. Work happens only for a connectivity-change intent that carries a non-null
 * network info extra. In that case the network utilities are refreshed first, and then the monitor
 * singleton is notified with the original context and intent.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.tencent.qqlive.qadutils.thread.QAdInjectThreadManager;

/**
 *
 * 网络监听广播
 */
public class QAdNetworkMonitorReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkMonitorReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The context and intent are captured by the runnable, so they are read later on the IO
        // thread rather than inside onReceive.
        QAdInjectThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                Log.i(TAG, "onReceive : " + action);
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (info != null) {
                        QAdNetworkUtils.refreshNetworkInfo();
                        QAdNetworkMonitor.getInstance().notifyConnectivityReceived(context, intent);
                    }
                }
            }
        });
    }

}
