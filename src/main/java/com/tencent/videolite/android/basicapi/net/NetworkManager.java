/*
 * Keeps a connectivity broadcast receiver registered while the app is in the foreground. init
 * registers it once and subscribes to app foreground/background switches. Moving to the background
 * unregisters and drops the receiver, and returning to the front registers a new one, whose
 * broadcasts lead to AppNetworkUtils.refreshNetwork.
 */
package com.tencent.videolite.android.basicapi.net;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tencent.qqlive.utils.StackTraceUtils;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.AppSwitchObserver.AppSwitchListener;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.log.Logger;

/**
 * 网络状态管理者
 */
public class NetworkManager {

    /**
     * Volatile so that the unsynchronized first check in init sees a write made inside the lock by
     * another thread.
     */
    private static volatile boolean registered;
    private static NetworkMonitorReceiver receiver;

    private static AppSwitchListener appSwitchListener = new AppSwitchListener() {
        @Override
        public void onSwitchFront() {
            // Application 切换到前台了
            if (receiver == null) {
                registerReceiver();
            }
        }

        @Override
        public void onSwitchBackground() {
            // Application 切换到后台了
            if (receiver != null) {
                BasicConfig.getContext().unregisterReceiver(receiver);
                receiver = null;
            }
        }
    };

    public static void init(Context context) {
        // Double-checked locking, so only the first init call registers. registered becomes true
        // even if registering threw, so init never retries; receiver then stays null, and the next
        // switch to the front registers again.
        if (!registered) {
            synchronized (NetworkManager.class) {
                if (!registered) {
                    try {
                        registerReceiver();
                    } catch (Exception e) {
                        Logger.info("NetworkManager", StackTraceUtils.getStackTrace(e));
                    }
                    registered = true;
                    AppSwitchObserver.register(appSwitchListener);
                }
            }
        }
    }

    private static void registerReceiver() {
        // A fresh receiver is built for each registration because the old one is discarded on
        // unregister; receiver is assigned only after registration succeeds.
        NetworkMonitorReceiver newReceiver = new NetworkMonitorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BasicConfig.getContext().registerReceiver(newReceiver, intentFilter);
        receiver = newReceiver;
    }
}
