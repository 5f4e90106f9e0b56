/*
 * Passes network state changes to the offline downloader. One static listener, attached to the
 * app-wide APN dispatcher by register(), asks the downloader singleton to re-evaluate on every
 * connect and disconnect. A switch between networks is only logged, without notifying the
 * downloader.
 */
package com.tencent.videolite.android.offlinevideo.network;

import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.net.ApnDispatcher;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloaderHolder;

/**
 * 功能：离线中心处理网络通知
 */

public class OfflineNetworkListener {
    /**
     * Static, so one listener instance serves the whole process and no listener object exists per
     * caller.
     */
    private static ApnDispatcher.ApnListener listener = new ApnDispatcher.ApnListener() {
        @Override
        public void onApnConnected(APN apn) {
            TraceLog.trace("offline_network", "", "onConnected : " + apn);
            OfflineDownloaderHolder.getInstance().onNetworkChanged();
        }

        @Override
        public void onApnDisconnected(APN apn) {
            TraceLog.trace("offline_network", "", "onDisconnected()   apn : " + apn);
            OfflineDownloaderHolder.getInstance().onNetworkChanged();
        }

        @Override
        public void onApnSwitched(APN apn1, APN apn2) {
            TraceLog.trace("offline_network", "", "onConnectivityChanged, from : " + apn1 + ", to : " + apn2);
        }
    };

    /**
     * Until this is called, the downloader gets no network notifications from here.
     */
    public static void register() {
        ApnDispatcher.getInstance().addListener(listener);
    }
}
