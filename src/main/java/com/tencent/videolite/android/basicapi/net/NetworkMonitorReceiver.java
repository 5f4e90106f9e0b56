/*
 * Reacts to connectivity broadcasts by handing work to ThreadManager2, which re-detects the
 * network on a pool thread through AppNetworkUtils.refreshNetwork.
 */
package com.tencent.videolite.android.basicapi.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.videolite.android.basicapi.log.Logger;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;

/**
 * 网络状态广播接收器
 */
public class NetworkMonitorReceiver extends BroadcastReceiver {
    private final Object receiverLock = new Object();

    public NetworkMonitorReceiver() {
        super();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Detection queries system services, so it runs on the delegate's executor instead of on
        // the thread that delivers the broadcast.
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // Serializes the runs queued by this receiver instance; refreshNetwork is
                    // itself synchronized, which also orders runs across instances.
                    synchronized (receiverLock) {
                        Logger.info("NetworkMonitorReceiver", "CONNECTIVITY_ACTION, onReceive 1");
                        NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        // Broadcasts without a NetworkInfo extra are ignored. The extra's content
                        // is not otherwise used, because the state is re-read from system
                        // services.
                        if(netInfo != null){
                            Logger.info("NetworkMonitorReceiver", "CONNECTIVITY_ACTION, onReceive 2");
                            AppNetworkUtils.refreshNetwork();
                        }
                    }
                }
            }
        });
    }

}
