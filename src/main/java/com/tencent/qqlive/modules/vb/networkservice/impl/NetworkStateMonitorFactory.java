/*
 * Chooses one monitor by SDK level and forwards start to it. Example: 19 gives
 * LegacyNetworkStateMonitor, 21 to 25 give NetworkCallbackMonitor, and 26 and up give
 * DefaultNetworkCallbackMonitor.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;

class NetworkStateMonitorFactory implements NetworkStateMonitor {
    private NetworkStateMonitor monitor;

    NetworkStateMonitorFactory(Context context, int sdkVersion) {
        LoggerHolder.logInfo("NXNetwork_Network_StateMonitor", "create state monitor sdkversion:" + sdkVersion);
        // 按系统版本选择监听方式
        if (sdkVersion < 21) {
            monitor = new LegacyNetworkStateMonitor(context);
            return;
        }
        // Level 21 up to 25 falls through both checks to the plain callback monitor.
        if (sdkVersion > 25) {
            monitor = new DefaultNetworkCallbackMonitor(context);
            return;
        }
        monitor = new NetworkCallbackMonitor(context);
    }

    @Override
    public void start() {
        LoggerHolder.logInfo("NXNetwork_Network_StateMonitor", "network state monitor start");
        monitor.start();
    }
}
