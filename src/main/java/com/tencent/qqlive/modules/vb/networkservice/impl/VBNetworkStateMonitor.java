/*
 * Picks a platform-specific monitor from the given SDK level and passes start and stop through to
 * it.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;

class VBNetworkStateMonitor implements IVBNetworkStateMonitor {

    private IVBNetworkStateMonitor mStateMonitor;

    public VBNetworkStateMonitor(Context context, int sdkVersion) {
        VBNetworkLog.i("NXNetwork_Network_StateMonitor", "create state monitor sdkversion:" + sdkVersion);
        // For example, 19 picks the pre-21 monitor, 23 the GreaterThan20 one and 26 the
        // GreaterThan25 one.
        if (sdkVersion < 21) {
            mStateMonitor = new VBNetworkStateMonitorApiLowerThan21(context);
        } else if (sdkVersion > 25) {
            mStateMonitor = new VBNetworkStateMonitorApiGreaterThan25(context);
        } else {
            mStateMonitor = new VBNetworkStateMonitorApiGreaterThan20(context);
        }
    }

    @Override
    public void start() {
        // Stopping first means a repeated start registers again instead of being refused by the
        // delegate's isRegistered check.
        stop();
        VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor start");
        mStateMonitor.start();
    }

    @Override
    public void stop() {
        VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor stop");
        mStateMonitor.stop();
    }
}
