/*
 * Mid-roll ad timing works on the inherited counters mTimeInterval (the target) and mTimeCount
 * (time elapsed), both in milliseconds as the log conversions show.
 */
package com.tencent.qqlive.util.timer;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.TimeUnit;

public class MidAdTimingLogicHandler extends TimingLogicHandler {

    private static final String TAG = "MidAdTimingLogicHandler";
    private static final int TIME_ONE_MINUTE = 60 * 1000; // 1分钟的时间（毫秒）

    @Override
    public synchronized long getLeftTime() {
        long timeLast = mTimeInterval - mTimeCount;
        QAdLog.d(TAG, "timeLast:" +
                TimeUnit.MILLISECONDS.toSeconds(timeLast) + "s");
        return timeLast;
    }

    @Override
    public synchronized void setTimeInterval(long timeInterval) {
        // This value is only logged; the elapsed count is not reset when the interval changes.
        long timeThreshold = timeInterval - mTimeCount;
        QAdLog.d(TAG, "setTimeThreshold:" +
                TimeUnit.MILLISECONDS.toSeconds(timeThreshold) + "s");
        mTimeInterval = timeInterval;
    }

    /**
     * 将计时器设置为时间剩余 1min。
     * */
    public synchronized void setToOneMinute() {
        QAdLog.d(TAG, "setToOneMinute");
        // This moves the elapsed time forward so that getLeftTime returns 60000. For example, an
        // interval of 300000 gives a count of 240000, and an interval under one minute gives a
        // negative count.
        mTimeCount = mTimeInterval - TIME_ONE_MINUTE;
    }
}
