package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * Statistics of a thread pool: thread counts, average and peak run and wait times, and a way to
 * shrink it.
 */
public interface PoolWatcher {
    int getCurrentThreadCount();

    int getPeakThreadCount();

    long getAvgRunTimeMs();

    long getAvgRunTimeUs();

    long getPeakRunTimeMs();

    long getAvgWaitTimeMs();

    long getAvgWaitTimeUs();

    long getPeakWaitTimeMs();

    /** Lets idle threads above the core size go at once; true when the pool was shrunk. */
    boolean forceShrinkPoolSize();
}
