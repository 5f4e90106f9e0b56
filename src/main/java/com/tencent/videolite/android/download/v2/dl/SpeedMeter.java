/*
 * Turns a series of sampled values into a per-second figure. update is gated by a 500 ms
 * Debouncer, and each call it lets through doubles the gap from the last accepted value and keeps
 * that as the speed.
 */
package com.tencent.videolite.android.download.v2.dl;

import com.tencent.videolite.android.basicapi.utils.Debouncer;

/**
 * 描述：速度计算器
 */
public class SpeedMeter {

    private Debouncer limiter = new Debouncer(500L);
    private long speed, lastTimestamp;

    public SpeedMeter(long initTimestamp) {

        // A non-positive start leaves lastTimestamp at 0, so the first accepted update measures
        // from zero.
        if (initTimestamp > 0) {
            lastTimestamp = initTimestamp;
        }
    }

    public void update(long curTimestamp) {

        if (!limiter.isIntervalElapsed()) {
            return;
        }

        long dura = curTimestamp - lastTimestamp;
        // A value not above the last one zeroes the speed and leaves lastTimestamp unchanged, so
        // the next sample still measures from the older point.
        if (dura <= 0) {
            speed = 0;
            return;
        }

        // Example: with last 1000 and current 1600, dura is 600, lastTimestamp becomes 1600 and
        // speed becomes 1200.
        lastTimestamp = curTimestamp;
        // 每500ms采样一次，差值乘2换算为每秒
        speed = (long) (dura * 2F);
    }

    /**
     * Only the speed is cleared; lastTimestamp stays, so the next update still measures from the
     * last accepted value.
     */
    public void reset() {
        speed = 0;
    }

    public long getSpeed() {
        return speed;
    }
}
