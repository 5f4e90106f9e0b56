/*
 * Logs the elapsed time between successive log calls together with a running total. The first
 * call, when lastTime is 0, logs a start line with the wall-clock time. Each later call logs the
 * delta since the previous call and the accumulated total, under a lock on this instance.
 */
package com.tencent.qqlive.qadutils;

import android.os.SystemClock;

/**
 * 按顺序log时间的累计值
 */

public class QAdSerialTimeLog extends QAdBaseTimeLog {

    private volatile QAdBaseTimeLog.TimeData lastTimeData = new QAdBaseTimeLog.TimeData();

    @Override
    public void log(String lastFunc) {
        long currentTime = SystemClock.elapsedRealtime();
        synchronized (this) {
            if (lastTimeData.lastTime > 0) {
                long timeDelta = currentTime - lastTimeData.lastTime;
                lastTimeData.totalTime += timeDelta;
                String logStr = "thread:" + Thread.currentThread() + ",total time:" + lastTimeData.totalTime + ",(" + lastFunc + ")-(" + lastTimeData.lastFunc + ") needTime:" +
                        timeDelta;

                showLog(logStr, timeDelta);
            } else {
                String logStr = "thread:" + Thread.currentThread() + ",start log,(" + lastFunc + ") currentTime:" + System.currentTimeMillis();
                showLog(logStr, 0);
            }
            // lastTime is taken after showLog runs, so the time spent formatting and logging is
            // excluded from the next delta.
            lastTimeData.lastTime = SystemClock.elapsedRealtime();
            lastTimeData.lastFunc = lastFunc;
        }
    }

    @Override
    public void reset() {
        resetData(lastTimeData);
    }
}
