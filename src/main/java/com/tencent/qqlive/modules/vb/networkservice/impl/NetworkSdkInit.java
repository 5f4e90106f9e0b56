/*
 * Static entry point that checks and installs the Application, logger, key-value store and
 * transport controller used across the network code, then subscribes to network state changes.
 * Every argument is checked for null before anything is assigned, so a rejected call leaves the
 * existing globals unchanged.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.app.Application;

import com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

public class NetworkSdkInit {
    static Application appContext;

    /**
     * On each network state change it calls release on the transport controller. The static field
     * keeps this listener reachable inside NetworkStateManager's weak set.
     */
    static NetworkStateListener stateCallback = new NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(VBNetworkState state) {
            TaskControllerProxy.delegate.release();
        }
    };

    public static void init(Application application,
                            LogSink logImpl,
                            PreferenceStore kvImpl,
                            TaskController transportImpl) {

        if (application == null) {
            throw new IllegalArgumentException("application can not be null ");
        }

        if (logImpl == null) {
            throw new IllegalArgumentException("logImpl can not be null ");
        }

        if (kvImpl == null) {
            throw new IllegalArgumentException("kvImpl can not be null ");
        }

        if (transportImpl == null) {
            throw new IllegalArgumentException("transportImpl can not be null ");
        }

        // The logger and store are set before registerStateCallback because that first creates the
        // NetworkManager singleton, whose constructor already logs through LoggerHolder.
        appContext = application;
        LoggerHolder.setLogger(logImpl);
        KeyValueStoreHolder.setStore(kvImpl);
        TaskControllerProxy.setDelegate(transportImpl);
        registerStateCallback();
    }

    private static void registerStateCallback() {
        NetworkManager.getInstance().addStateListener(stateCallback);
    }
}
