/*
 * Times successive log calls separately for each thread. Each thread keeps its own TimeData record
 * in a ThreadLocal. The same record is also registered in a shared list so that reset can reach
 * the records of every thread. Each log call measures the elapsed realtime since that thread's
 * previous call, adds it to the thread's running total and prints both.
 */
package com.tencent.qqlive.qadutils;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * 实现多个线程启动打印
 **/
public class QAdParallelTimeLog extends QAdBaseTimeLog {

    private ThreadLocal<TimeData> timeData = new ThreadLocal<TimeData>();
    private ArrayList<TimeData> timeDataList = new ArrayList<TimeData>();

    private TimeData getTimeData() {
        TimeData data = timeData.get();
        return data;
    }

    /**
     * Must run before any getTimeData call in log, because getTimeData returns null on a thread
     * that has not stored a record yet.
     */
    private void prepare() {
        TimeData data = timeData.get();
        if (null == data) {
            data = new TimeData();
            timeData.set(data);
        }
        // Several threads register here, so the list is locked; the contains check keeps one
        // thread's record from being listed twice.
        synchronized (timeDataList) {
            if (!timeDataList.contains(data)) {
                timeDataList.add(data);
            }
        }
    }

    @Override
    public void log(String msg) {
        prepare();
        // A lastTime not above zero marks the thread's first call, so only a start line is
        // printed. Otherwise, with a previous call at 1000 ms and now 1250 ms, needTime is 250 and
        // is added to totalTime.
        if (getTimeData().lastTime > 0) {
            long needTime = SystemClock.elapsedRealtime() - getTimeData().lastTime;
            getTimeData().totalTime += needTime;
            String showMessage = "thread:" + Thread.currentThread() + ",total time:" + getTimeData().totalTime
                    + ",(" + msg + ")-(" + getTimeData().lastFunc + ") needTime:" + needTime;
            showLog(showMessage, needTime);
        } else {
            String showMessage = "thread:" + Thread.currentThread() + ",start log,(" + msg + ") currentTime:"
                    + System.currentTimeMillis();
            showLog(showMessage, 0);
        }
        // Stored after printing so the next call on this thread measures from this point.
        getTimeData().lastTime = SystemClock.elapsedRealtime();
        getTimeData().lastFunc = msg;
    }

    @Override
    public void reset() {
        // Only the list is cleared; each thread's ThreadLocal still holds its record, so a later
        // log on that thread re-adds the same record through prepare.
        synchronized (timeDataList) {
            for (TimeData data : timeDataList) {
                resetData(data);
            }
            timeDataList.clear();
        }
    }
}
