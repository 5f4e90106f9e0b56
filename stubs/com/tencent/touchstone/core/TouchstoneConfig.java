package com.tencent.touchstone.core;

import android.content.Context;

import com.tencent.touchstone.core.api.LogProxy;
import com.tencent.touchstone.core.api.NetworkProxy;
import com.tencent.touchstone.core.api.TouchstoneListener;

/** Plain stand-in for the remote-config SDK's settings (the SDK is not in the tree). */
public class TouchstoneConfig {

    final Context context;
    LogProxy logProxy;
    NetworkProxy networkProxy;
    TouchstoneListener listener;
    boolean debug;

    public TouchstoneConfig(Context context) {
        this.context = context;
    }

    public TouchstoneConfig setLogProxy(LogProxy logProxy) {
        this.logProxy = logProxy;
        return this;
    }

    public TouchstoneConfig setNetworkProxy(NetworkProxy networkProxy) {
        this.networkProxy = networkProxy;
        return this;
    }

    public TouchstoneConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TouchstoneConfig setListener(TouchstoneListener listener) {
        this.listener = listener;
        return this;
    }
}
