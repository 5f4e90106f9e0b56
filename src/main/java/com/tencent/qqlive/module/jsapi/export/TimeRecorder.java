package com.tencent.qqlive.module.jsapi.export;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Start times of bridge calls, by key, so a report can tell how long a call took.
 */
public class TimeRecorder {
    private static final ConcurrentHashMap<String, Long> sStartTimes = new ConcurrentHashMap<>();

    public static void start(String key) {
        if (key != null) {
            sStartTimes.put(key, SystemClock.elapsedRealtime());
        }
    }

    /** Milliseconds since {@link #start} for this key, which is then forgotten; 0 if never started. */
    public static long end(String key) {
        Long start = key == null ? null : sStartTimes.remove(key);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }
}
