package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.SystemClock;
import android.util.Printer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counters of the plain (not smart) VBHandlerThreads of the process: how many were built and
 * started, the time spent starting and running them, and, through WatcherPrinter, how many
 * messages their loopers dispatched and for how long.
 */
public class HandlerThreadWatcher {
    public static final AtomicLong OBJECT_COUNT = new AtomicLong();
    public static final AtomicLong THREAD_COUNT = new AtomicLong();
    public static final AtomicLong START_TOTAL_DURATION_MS = new AtomicLong();
    public static final AtomicLong RUN_TOTAL_DURATION_MS = new AtomicLong();
    public static final AtomicLong MSG_COUNT = new AtomicLong();
    public static final AtomicLong MSG_TOTAL_DURATION_MS = new AtomicLong();

    /**
     * Set as a looper's message logging: the looper prints a ">>>>> Dispatching" line before and a
     * "<<<<< Finished" line after each message.
     */
    public static class WatcherPrinter implements Printer {
        private long mDispatchStart = -1;

        @Override
        public void println(String x) {
            if (x == null) {
                return;
            }
            if (x.startsWith(">>>>> Dispatching")) {
                mDispatchStart = SystemClock.uptimeMillis();
            } else if (x.startsWith("<<<<< Finished") && mDispatchStart >= 0) {
                MSG_COUNT.incrementAndGet();
                MSG_TOTAL_DURATION_MS.addAndGet(SystemClock.uptimeMillis() - mDispatchStart);
                mDispatchStart = -1;
            }
        }
    }
}
