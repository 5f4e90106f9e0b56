/*
 * Rate-limits events: isIntervalElapsed returns true at most once per interval (500 ms unless the
 * constructor sets one) and restarts the interval from that call.
 */
package com.tencent.videolite.android.basicapi.utils;

/**
 * 防抖动类。短于该间距的事件不触发。
 */

public class Debouncer {

    private long intervalMs = 500L;
    private long lastTime;

    public Debouncer(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public Debouncer() {
    }

    public boolean isIntervalElapsed() {
        long timeMillis = System.currentTimeMillis();
        // lastTime starts at 0, so the first call passes. A rejected call leaves lastTime
        // unchanged, so rejected calls do not extend the wait.
        if (timeMillis - lastTime >= intervalMs) {
            lastTime = timeMillis;
            return true;
        }
        return false;
    }
}
