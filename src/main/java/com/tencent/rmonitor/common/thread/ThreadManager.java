/*
 * Lazily starts two named HandlerThreads, one for monitoring and one for reporting, and hands out
 * their loopers. Each thread is created on its first request and reused on every later one.
 */
package com.tencent.rmonitor.common.thread;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The monitor's own background threads: one for monitoring work, one for reporting.
 */
public class ThreadManager {

    private static HandlerThread monitorThread;
    private static HandlerThread reporterThread;

    /**
     * Synchronized so that two first callers cannot start two threads; getLooper blocks until the
     * new thread has prepared its looper.
     */
    public static synchronized Looper getMonitorThreadLooper() {
        if (monitorThread == null) {
            monitorThread = start("RMonitor_Monitor");
        }
        return monitorThread.getLooper();
    }

    public static synchronized Looper getReporterThreadLooper() {
        if (reporterThread == null) {
            reporterThread = start("RMonitor_Reporter");
        }
        return reporterThread.getLooper();
    }

    private static HandlerThread start(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
