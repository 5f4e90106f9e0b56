package com.tencent.rmonitor.looper;

import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin;
import com.tencent.rmonitor.common.logger.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * The work thread lag plugin (158). RMonitor starts it by class name; its start and stop results
 * let {@link WorkThreadMonitorWrapper} start and stop the monitors of the registered loopers.
 */
public class WorkThreadMonitor extends RMonitorPlugin {

    private static final String TAG = "RMonitor_looper_WorkThread";

    private static volatile WorkThreadMonitor monitor = null;

    private volatile boolean isRunning = false;

    public WorkThreadMonitor() {
        monitor = this;
    }

    public static WorkThreadMonitor getMonitor() {
        return monitor;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @NotNull
    @Override
    public String getName() {
        return "work_thread_lag";
    }

    @Override
    public boolean isEnabled() {
        return isRunning;
    }

    @Override
    public void start() {
        isRunning = true;
        Logger.INSTANCE.i(TAG, "start");
        notifyStart(0, null);
    }

    @Override
    public void stop() {
        isRunning = false;
        Logger.INSTANCE.i(TAG, "stop");
        notifyStop(0, null);
    }
}
