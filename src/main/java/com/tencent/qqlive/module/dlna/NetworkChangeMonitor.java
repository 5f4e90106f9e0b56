/*
 * One shared instance registers a single connectivity receiver on the application context and
 * passes each later CONNECTIVITY_ACTION broadcast to every listener, with the receiving context.
 * Listeners may be added before or after init, but nothing is delivered until init has run once.
 */
package com.tencent.qqlive.module.dlna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the device's network changes.
 */
class NetworkChangeMonitor {

    interface ChangeListener {
        void onNetworkChanged(Context context);
    }

    private static final NetworkChangeMonitor INSTANCE = new NetworkChangeMonitor();
    /**
     * Copy-on-write, so the receiver can loop over the listeners while other threads add to them,
     * without taking a lock.
     */
    private final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered = false;

    static NetworkChangeMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the connectivity receiver once; the sticky broadcast delivered on registration is
     * not a change.
     */
    synchronized void init(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        // Registering on the application context ties the receiver to the process rather than to
        // whichever component happened to call init.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (isInitialStickyBroadcast()) {
                    return;
                }
                for (ChangeListener listener : listeners) {
                    listener.onNetworkChanged(ctx);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void addListener(ChangeListener listener) {
        // addIfAbsent keeps one entry per listener, so adding the same listener twice still gives
        // a single callback per change.
        listeners.addIfAbsent(listener);
    }
}
