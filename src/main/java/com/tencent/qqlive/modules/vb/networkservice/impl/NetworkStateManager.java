/*
 * Singleton that holds the last known network state and a weak set of listeners.
 * refreshNetworkState asks NetworkTypeDetector for the state from a context. updateNetworkState
 * notifies every listener only when the new value differs from the stored one, which starts as
 * NETWORK_STATE_UNKNOWN. Listener changes and notifications all run under the instance lock, so
 * callbacks execute while it is held.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class NetworkStateManager {
    /**
     * Weakly held: a listener with no other strong reference may disappear without removeListener
     * being called.
     */
    private Set<NetworkStateListener> listeners = Collections.newSetFromMap(new WeakHashMap<NetworkStateListener, Boolean>());
    /**
     * Volatile, though every write happens under the instance lock.
     */
    private volatile VBNetworkState currentState = VBNetworkState.NETWORK_STATE_UNKNOWN;
    private NetworkTypeDetector typeDetector = new NetworkTypeDetector();

    private NetworkStateManager() {
    }

    static NetworkStateManager getInstance() {
        return InstanceHolder.instance;
    }

    synchronized void addListener(NetworkStateListener listener) {
        if (listener == null) {
            LoggerHolder.logError("NXNetwork_Network_StateManager", "register callback is null", new IllegalArgumentException());
            return;
        }
        LoggerHolder.logInfo("NXNetwork_Network_StateManager", "register new callback");
        listeners.add(listener);
    }

    synchronized void removeListener(NetworkStateListener listener) {
        if (listener == null) {
            LoggerHolder.logError("NXNetwork_Network_StateManager", "unregister callback is null", new IllegalArgumentException());
            return;
        }
        LoggerHolder.logInfo("NXNetwork_Network_StateManager", "unregister callback ");
        listeners.remove(listener);
    }

    synchronized void refreshNetworkState(Context context) {
        // Locking again inside updateNetworkState is allowed because Java monitors are reentrant.
        updateNetworkState(typeDetector.getNetworkState(context));
    }

    /**
     * Example: with WIFI stored, another WIFI only logs. A different value is stored first and
     * then passed to every listener on the caller's thread.
     */
    void updateNetworkState(VBNetworkState state) {
        synchronized (this) {
            if (state != currentState) {
                LoggerHolder.logInfo("NXNetwork_Network_StateManager", "notify network state change, curr state:" + state);
                currentState = state;
                for (NetworkStateListener listener : listeners) {
                    listener.onNetworkStateChanged(state);
                }
            } else {
                LoggerHolder.logInfo("NXNetwork_Network_StateManager", "network state not change, curr state:" + state);
            }
        }
    }

    private static class InstanceHolder {
        private static NetworkStateManager instance = new NetworkStateManager();
    }
}
