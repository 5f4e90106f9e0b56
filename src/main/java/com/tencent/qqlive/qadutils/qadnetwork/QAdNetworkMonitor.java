/*
 * Process-wide hub that forwards connectivity broadcasts to listeners. A receiver calls
 * notifyConnectivityReceived with the broadcast's context and intent, and the ListenerMgr hands
 * both on unchanged to the listeners added through registerReceiverListener.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.utils.ListenerMgr;

public class QAdNetworkMonitor {
    private static volatile QAdNetworkMonitor instance;

    private ListenerMgr<ConnectivityBroadcastReceivedListener> mReceiverListenerMgr = new ListenerMgr<>();

    private QAdNetworkMonitor() {

    }

    public static QAdNetworkMonitor getInstance() {

        // Double-checked locking on a volatile field, so only one instance is built.
        if (instance == null) {
            synchronized (QAdNetworkMonitor.class) {
                if (instance == null) {
                    instance = new QAdNetworkMonitor();
                }
            }
        }

        return instance;
    }

    /**
     * Both parameters are final so the anonymous callback can capture them and pass the same pair
     * to each listener.
     */
    public void notifyConnectivityReceived(final Context context, final Intent intent) {
        mReceiverListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ConnectivityBroadcastReceivedListener>() {
            @Override
            public void onNotify(ConnectivityBroadcastReceivedListener listener) {
                listener.onConnectivityBroadcastReceived(context, intent);
            }
        });
    }

    public void registerReceiverListener(ConnectivityBroadcastReceivedListener listener) {
        mReceiverListenerMgr.register(listener);
    }

    public void unregisterReceiverListener(ConnectivityBroadcastReceivedListener listener) {
        mReceiverListenerMgr.unregister(listener);
    }

    public interface ConnectivityBroadcastReceivedListener {
        void onConnectivityBroadcastReceived(Context context, Intent intent);
    }

}
