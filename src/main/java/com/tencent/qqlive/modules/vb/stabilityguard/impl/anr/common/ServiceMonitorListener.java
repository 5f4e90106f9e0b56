package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.os.IBinder;

/**
 * Told by ServiceMonitor of each service lifecycle call the system sends to this process;
 * isStartup is true for calls found queued at startup.
 */
public interface ServiceMonitorListener {
    void onCreateService(ServiceMonitor.CreateServiceData data, boolean isStartup);

    void onBindService(ServiceMonitor.BindServiceData data, boolean isStartup);

    void onUnbindService(ServiceMonitor.BindServiceData data);

    void onServiceArgs(ServiceMonitor.ServiceArgsData data, boolean isStartup);

    void onStop(IBinder token);
}
