/*
 * Sits between the thread pools and an IVBThreadMonitor, forwarding events only when the monitor
 * switch is on. When no monitor is given, it falls back to VBThreadMonitor. It also owns a
 * single-thread scheduler: once onExecutingRunnableWithTimer is called, it asks the listener for
 * the running tasks every minute and passes them to the monitor.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRunnableInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 线程监控包装类，处理开关
 */
class VBThreadMonitorWrapper {

    /**
     * 监控是否开启
     */
    private final boolean mSwitch;

    private final ScheduledExecutorService mMonitorExecutor;

    private final IVBThreadMonitor mThreadMonitor;

    public VBThreadMonitorWrapper(boolean monitorSwitch, IVBThreadMonitor threadMonitor) {
        // The scheduler thread is created even when the switch is off, although nothing is
        // scheduled on it then.
        mMonitorExecutor = Executors.newSingleThreadScheduledExecutor();
        mSwitch = monitorSwitch;
        if (threadMonitor != null) {
            mThreadMonitor = threadMonitor;
        } else {
            mThreadMonitor = new VBThreadMonitor();
        }
    }

    public boolean isSwitch() {
        return mSwitch;
    }

    public void onExecutedRunnable(IVBRunnableInfo runnableInfo) {
        if (mSwitch) {
            mThreadMonitor.onExecutedRunnable(runnableInfo);
        }
    }

    /**
     * Returns null when monitoring is off; otherwise the returned future lets the caller cancel
     * the timer. The first check runs one minute after scheduling.
     */
    public ScheduledFuture<?> onExecutingRunnableWithTimer(final OnRunningListListener listener) {
        ScheduledFuture<?> scheduledFuture = null;
        if (mSwitch) {
            scheduledFuture = mMonitorExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // The list is fetched fresh on each tick, on the scheduler thread. If the
                    // callback throws, ScheduledExecutorService suppresses all later runs.
                    mThreadMonitor.onExecutingRunnableWithTimer(listener.onRunningList());
                }
            }, 1, 1, TimeUnit.MINUTES);
        }
        return scheduledFuture;
    }

    public void onQueueWhenAddRunnable(List<IVBRunnableInfo> executingList, List<IVBRunnableInfo> workQueue) {
        if (mSwitch) {
            mThreadMonitor.onQueueWhenAddRunnable(executingList, workQueue);
        }
    }

    /**
     * Supplies the currently executing tasks for each timer tick.
     */
    public interface OnRunningListListener {
        List<IVBRunnableInfo> onRunningList();
    }
}
