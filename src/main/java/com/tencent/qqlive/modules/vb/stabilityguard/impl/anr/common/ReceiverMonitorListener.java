package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

/**
 * Told by ReceiverMonitor of each broadcast the system delivers to this process; isStartup is true
 * for broadcasts found queued at startup.
 */
public interface ReceiverMonitorListener {
    void onReceiver(ReceiverMonitor.ReceiverData data, boolean isStartup);

    void onRegisterReceiver(ReceiverMonitor.ReceiverData data);
}
