/*
 * Works out the network type from the active network each time it is asked. It remembers the last
 * type it reported, so connectivity broadcasts reach listeners only on a real change. The
 * constructor records the starting type before registering the receiver. A listener added later
 * hears only the switches that happen after it joins.
 */
package com.tencent.tkd.downloader.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tkd.downloader.utils.DownloadLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network type from ConnectivityManager; a connectivity broadcast that changes the type is passed
 * on to the listeners.
 */
public final class ConnectivityMonitor implements NetworkMonitor {
    private static final String TAG = "TKD_DOWN::Connectivity";

    private final Context context;
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The starting type, or the last type sent to listeners. It is volatile because the
     * constructor and the receiver may run on different threads.
     */
    private volatile NetworkType lastType;

    public ConnectivityMonitor(Context context) {
        this.context = context;
        this.lastType = getNetworkType();
        try {
            // The receiver is registered without a Handler, so onReceive, and with it every
            // listener call, runs on the main thread. If registration throws, the error is logged
            // and switches are never reported, though getNetworkType still works.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    onConnectivityChanged();
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            DownloadLog.logError(TAG, "register connectivity receiver", e);
        }
    }

    @Override
    public NetworkType getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NO_NETWORK;
        }
        // Ethernet counts as WIFI, and any other connected type is MOBILE. This method never
        // returns QUEEN.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI;
        }
        return NetworkType.MOBILE;
    }

    @Override
    public void addListener(NetworkListener listener) {
        // Null and a listener already present (by equals) are ignored. The copy-on-write list lets
        // this run while a switch is being delivered; that delivery keeps using the old list.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void onConnectivityChanged() {
        NetworkType type = getNetworkType();
        // A broadcast that leaves the type unchanged, for example WIFI to WIFI, is dropped. A real
        // change updates lastType before any listener is called.
        if (type == lastType) {
            return;
        }
        DownloadLog.log(TAG, "network switch " + lastType + " -> " + type);
        lastType = type;
        for (NetworkListener listener : listeners) {
            listener.onNetworkSwitch(type);
        }
    }
}
