/*
 * Singleton hub that fans network events out to weakly held listeners kept in two separate lists.
 * Connectivity listeners receive connect, disconnect and change events with APN values from the
 * notify methods. Broadcast listeners receive the raw Context and Intent passed to
 * dispatchBroadcast, which is package-private, so only code in this package can forward
 * broadcasts. Each notify call runs the listeners synchronously on the caller's thread. A listener
 * that throws is logged by WeakListenerList and the remaining listeners still run. Because
 * registration keeps only a weak reference, a listener with no other strong reference can
 * disappear without being unregistered.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 网络监听工具
 */
public class NetworkMonitor {

    public interface ConnectivityChangeListener {

        void onConnected(final APN apn);

        void onConnectivityChanged(final APN prev, final APN now);

        void onDisconnected(final APN nat);
    }

    public interface BroadcastListener {
        void onReceive(Context context, Intent intent);
    }

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile NetworkMonitor instance;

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

    private WeakListenerList<ConnectivityChangeListener> stateListeners = new WeakListenerList<ConnectivityChangeListener>();
    private WeakListenerList<BroadcastListener> receiverListeners = new WeakListenerList<BroadcastListener>();

    private NetworkMonitor() {

    }

    /**
     * Null listeners and listeners already registered (compared by identity) are ignored by
     * WeakListenerList.add.
     */
    public void register(ConnectivityChangeListener listener) {
        stateListeners.add(listener);
    }

    public void unregister(ConnectivityChangeListener listener) {
        stateListeners.remove(listener);
    }

    public void registerBroadcastListener(BroadcastListener listener) {
        receiverListeners.add(listener);
    }

    public void unregisterBroadcastListener(BroadcastListener listener) {
        receiverListeners.remove(listener);
    }

    public void notifyConnected(final APN apn) {
        stateListeners.notifyListeners(new WeakListenerList.Notifier<ConnectivityChangeListener>() {
            @Override
            public void onNotify(ConnectivityChangeListener listener) {
                listener.onConnected(apn);
            }
        });
    }

    public void notifyDisconnected(final APN apn) {
        stateListeners.notifyListeners(new WeakListenerList.Notifier<ConnectivityChangeListener>() {
            @Override
            public void onNotify(ConnectivityChangeListener listener) {
                listener.onDisconnected(apn);
            }
        });
    }

    /**
     * Both the previous and the current APN are captured so every listener sees the same pair.
     */
    public void notifyChanged(final APN previousNetw, final APN currentNetw) {
        stateListeners.notifyListeners(new WeakListenerList.Notifier<ConnectivityChangeListener>() {
            @Override
            public void onNotify(ConnectivityChangeListener listener) {
                listener.onConnectivityChanged(previousNetw, currentNetw);
            }
        });
    }

    /**
     * Package-private entry point, so only classes in this package can forward broadcasts to
     * registered receivers.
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
