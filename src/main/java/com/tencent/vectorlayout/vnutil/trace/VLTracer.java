package com.tencent.vectorlayout.vnutil.trace;

import android.os.SystemClock;

import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times one engine step: begin() starts it, point() records the time since begin under a name,
 * extra() attaches a value, and end() logs the step's cost with its points and extras.
 */
public class VLTracer {
    private static final String TAG = "VLTracer";

    private final String mName;
    private final Map<String, Object> mExtras = new LinkedHashMap<>();
    private final Map<String, Long> mPoints = new LinkedHashMap<>();
    private long mBeginTime = -1;

    public VLTracer(String name) {
        mName = name;
    }

    public synchronized VLTracer begin() {
        mExtras.clear();
        mPoints.clear();
        mBeginTime = SystemClock.elapsedRealtime();
        return this;
    }

    public synchronized VLTracer point(String pointName) {
        if (mBeginTime >= 0) {
            mPoints.put(pointName, SystemClock.elapsedRealtime() - mBeginTime);
        }
        return this;
    }

    public synchronized VLTracer extra(String key, Object value) {
        mExtras.put(key, value);
        return this;
    }

    /**
     * Without a begin() before it, end() records nothing.
     */
    public synchronized void end() {
        if (mBeginTime < 0) {
            return;
        }
        long cost = SystemClock.elapsedRealtime() - mBeginTime;
        mBeginTime = -1;
        VLLogger.i(TAG, mName + " cost=" + cost + "ms points=" + mPoints + " extras=" + mExtras);
    }
}
