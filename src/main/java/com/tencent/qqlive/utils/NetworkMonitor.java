package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 网络监听工具
 */
public class NetworkMonitor {

    public interface NetworkListener {

        void onConnected(final APN apn);

        void onChanged(final APN prev, final APN now);

        void onDisconnected(final APN nat);
    }

    public interface BroadcastListener {
        void onReceive(Context context, Intent intent);
    }

    private static volatile NetworkMonitor instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static NetworkMonitor getInstance() {
        if (null == instance) {
            synchronized (NetworkMonitor.class) {
                if (null == instance) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners are held weakly; a listener with no other strong reference may silently stop
     * receiving events.
     */
    private WeakListenerList<NetworkListener> stateListeners = new WeakListenerList<NetworkListener>();
    private WeakListenerList<BroadcastListener> receiverListeners = new WeakListenerList<BroadcastListener>();

    private NetworkMonitor() {

    }

    /**
     * All dispatch methods notify synchronously on the calling thread, using a snapshot of the
     * current listeners.
     */
    protected void dispatchConnected(final APN apn) {
        stateListeners.notifyListeners(new WeakListenerList.Notifier<NetworkListener>() {
            @Override
            public void onNotify(NetworkListener listener) {
                listener.onConnected(apn);
            }
        });
    }

    protected void dispatchDisconnected(final APN apn) {
        stateListeners.notifyListeners(new WeakListenerList.Notifier<NetworkListener>() {
            @Override
            public void onNotify(NetworkListener listener) {
                listener.onDisconnected(apn);
            }
        });
    }

    protected void dispatchChanged(final APN previousNetw, final APN currentNetw) {
        stateListeners.notifyListeners(new WeakListenerList.Notifier<NetworkListener>() {
            @Override
            public void onNotify(NetworkListener listener) {
                listener.onChanged(previousNetw, currentNetw);
            }
        });
    }

    /**
     * Package-private, so only this package can forward broadcasts.
     */
    void dispatchBroadcast(final Context context, final Intent intent) {
        receiverListeners.notifyListeners(new WeakListenerList.Notifier<BroadcastListener>() {
            @Override
            public void onNotify(BroadcastListener listener) {
                listener.onReceive(context, intent);
            }
        });
    }
}
