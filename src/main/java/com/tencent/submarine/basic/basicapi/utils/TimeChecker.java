/*
 * Rate limiter: checkDuration passes only when at least the set duration (500 ms by default) has
 * gone by since the last passing call, and reset makes the next check pass.
 */
package com.tencent.submarine.basic.basicapi.utils;

/**
 * 此工具用于计算某个时刻是否已经超过了指定的时间
 */

public class TimeChecker {
    private static final long CLICK_DURATION = 500L;
    private long mLastTime;
    private long mDuration = CLICK_DURATION;

    public TimeChecker() {
    }

    public TimeChecker(long duration) {
        mDuration = duration;
    }

    public boolean checkDuration() {
        boolean ret = false;
        long now = System.currentTimeMillis();
        long deltaTime = now - mLastTime;
        // mLastTime starts at 0, so the first check passes. A failed check does not move the
        // window start.
        if (deltaTime >= mDuration) {
            ret = true;
            mLastTime = now;
        }
        return ret;
    }

    public long getExpireDuration(){
        long expireTime = mLastTime + mDuration;
        // Milliseconds left until the next check can pass; the value is negative once that time
        // has gone by.
        return expireTime - System.currentTimeMillis();
    }

    public void reset() {
        mLastTime = 0;
    }

}
