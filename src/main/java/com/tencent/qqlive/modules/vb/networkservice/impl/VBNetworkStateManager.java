/*
 * Keeps one shared record of the last known network state and pushes changes to registered
 * listeners. Listeners sit in a set backed by a WeakHashMap, so a listener that nothing else holds
 * can drop out without being unregistered. A new listener is handed the current state at once,
 * which is read through the type assistant if still unknown. An update notifies every listener
 * only when the new state differs from the stored one. All public methods are synchronized on the
 * single instance, so registration and notification never interleave.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class VBNetworkStateManager {

    private Set<IVBNetworkStateListener> mStateListeners;
    /**
     * Starts as NETWORK_STATE_UNKNOWN and only changes through registration or updateNetworkState.
     */
    private volatile VBNetworkState mLastNetworkType;
    private VBNetwokTypeAssistant mNetworkTypeAssistant;

    private VBNetworkStateManager() {
        // Keys are weak, so a caller must keep its own strong reference to a listener for it to go
        // on receiving callbacks.
        mStateListeners = Collections.newSetFromMap(new WeakHashMap<IVBNetworkStateListener, Boolean>());
        mLastNetworkType = VBNetworkState.NETWORK_STATE_UNKNOWN;
        mNetworkTypeAssistant = new VBNetwokTypeAssistant();
    }

    public static VBNetworkStateManager getInstance() {
        return VBNetworkStateManagerHolder.sInstance;
    }

    public synchronized void registerNetworkStateListener(IVBNetworkStateListener callback) {
        if (callback == null) {
            VBNetworkLog.e("NXNetwork_Network_StateManager", "register callback is null", new IllegalArgumentException());
            return;
        }

        VBNetworkLog.i("NXNetwork_Network_StateManager", "register new callback");
        mStateListeners.add(callback);
        // No update has arrived yet, so the state is read once using the application context. If
        // the assistant again returns UNKNOWN, the next registration reads it again.
        if (mLastNetworkType == VBNetworkState.NETWORK_STATE_UNKNOWN) {
            mLastNetworkType = mNetworkTypeAssistant.getNetworkState(VBNetworkInitTask.sApplication);
        }
        // The new listener gets the state even when it has not changed, and it is called while the
        // lock is held.
        callback.onNetworkStateChange(mLastNetworkType);
    }

    public synchronized void unregisterNetworkStateListener(IVBNetworkStateListener callback) {
        if (callback == null) {
            VBNetworkLog.e("NXNetwork_Network_StateManager", "unregister callback is null", new IllegalArgumentException());
            return;
        }
        VBNetworkLog.i("NXNetwork_Network_StateManager", "unregister callback ");
        mStateListeners.remove(callback);
    }

    public synchronized void updateNetworkState(Context context) {
        VBNetworkState networkState = mNetworkTypeAssistant.getNetworkState(context);
        updateNetworkState(networkState);
    }

    public synchronized void updateNetworkState(VBNetworkState networkState) {
        // Only a change notifies. For example, WIFI followed by WIFI logs "not change" for the
        // second call and calls no listener.
        if (networkState != mLastNetworkType) {
            VBNetworkLog.i("NXNetwork_Network_StateManager", "notify network state change, curr state:" + networkState);
            mLastNetworkType = networkState;
            for (IVBNetworkStateListener stateListener : mStateListeners) {
                stateListener.onNetworkStateChange(networkState);
            }
        } else {
            VBNetworkLog.i("NXNetwork_Network_StateManager", "network state not change, curr state:" + networkState);
        }
    }

    /**
     * The holder idiom creates the instance when the holder class is first used, on the first
     * getInstance call. Class initialization makes this happen exactly once across threads.
     */
    public static class VBNetworkStateManagerHolder {
        private static VBNetworkStateManager sInstance = new VBNetworkStateManager();

        private VBNetworkStateManagerHolder() {
        }
    }
}
