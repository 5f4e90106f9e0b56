package com.tencent.qqlive.modules.vb.threadservice.impl;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counters of the smart handler threads, which share real threads: how many were built and the
 * time spent building them, how many runs of a shared thread began and ended, and how many
 * messages were dispatched, how late and for how long.
 */
public class SmartHandlerThreadWatcher {
    public static final AtomicLong OBJECT_COUNT = new AtomicLong();
    public static final AtomicLong CONSTRUCTOR_TOTAL_DURATION_MS = new AtomicLong();
    public static final AtomicLong RUNNING_COUNT = new AtomicLong();
    public static final AtomicLong RUN_COUNT = new AtomicLong();
    public static final AtomicLong MSG_COUNT = new AtomicLong();
    public static final AtomicLong MSG_TOTAL_DELAY_MS = new AtomicLong();
    public static final AtomicLong MSG_TOTAL_DURATION_MS = new AtomicLong();

    public static void onConstructorFinished(long durationMs) {
        OBJECT_COUNT.incrementAndGet();
        CONSTRUCTOR_TOTAL_DURATION_MS.addAndGet(durationMs);
    }

    public static void onThreadStart() {
        RUNNING_COUNT.incrementAndGet();
        RUN_COUNT.incrementAndGet();
    }

    public static void onThreadFinished() {
        RUNNING_COUNT.decrementAndGet();
    }

    /** delayMs: how long after its due time the message began. */
    public static void onMsgStarted(long delayMs) {
        MSG_COUNT.incrementAndGet();
        MSG_TOTAL_DELAY_MS.addAndGet(delayMs);
    }

    public static void onMsgFinished(long durationMs) {
        MSG_TOTAL_DURATION_MS.addAndGet(durationMs);
    }
}
