package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

/**
 * Told by ProcessMonitor when the system moves this process to the foreground or the background;
 * the argument is the process state the system set.
 */
public interface ProcessMonitorListener {
    void onProcessForeground(int processState);

    void onProcessBackground(int processState);
}
