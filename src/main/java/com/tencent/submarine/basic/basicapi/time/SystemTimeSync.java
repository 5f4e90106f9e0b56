/*
 * Keeps a server-based clock by storing a reference time together with the monotonic
 * elapsedRealtime at which it was set, and extrapolating from there.
 */
package com.tencent.submarine.basic.basicapi.time;

import android.os.SystemClock;

import com.tencent.submarine.basic.basicapi.utils.TimeUtils;

public class SystemTimeSync {

    private static SystemTimeSync instance = new SystemTimeSync();

    private SystemTimeSync() {
        corrTime(TimeUtils.getNowTime());
    }

    public static SystemTimeSync getInstance() {
        return instance;
    }

    /**
     * 服务器时间
     */
    private long mServerTime;

    /**
     * 流逝时间
     */
    private long mElapsedTime;

    public synchronized void corrTime(long serverTime) {
        this.mServerTime = serverTime;
        this.mElapsedTime = SystemClock.elapsedRealtime();
    }

    public synchronized long getCurrTime() {
        // For example, corrTime(1000000) at elapsed 5000 followed by a call at elapsed 8000
        // returns 1003000. Changes to the wall clock do not affect the result.
        long elapsedTime = SystemClock.elapsedRealtime() - mElapsedTime;
        return mServerTime + elapsedTime;
    }
}
