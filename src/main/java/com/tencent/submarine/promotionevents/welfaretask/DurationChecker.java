package com.tencent.submarine.promotionevents.welfaretask;

import android.os.SystemClock;

/**
 * Tells whether a duration has passed since the last reset (or since it was made).
 */
public class DurationChecker {
    private final long durationMs;
    private long startMs;

    public DurationChecker(long durationMs) {
        this.durationMs = durationMs;
        this.startMs = SystemClock.elapsedRealtime();
    }

    public synchronized void reset() {
        startMs = SystemClock.elapsedRealtime();
    }

    public synchronized boolean isExpired() {
        return SystemClock.elapsedRealtime() - startMs >= durationMs;
    }
}
