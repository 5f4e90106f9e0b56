/*
 * Contract for scheduling a PendingIntent to fire at a given time, and cancelling it.
 */
package com.tencent.qqlive.qadsplash.splash.alarm;

import android.app.PendingIntent;

/**
 * 定时任务方案
 */
public interface AlarmScheduler {

    void set(long triggerAtMillis, long intervalMillis, PendingIntent operation);

    void cancel(PendingIntent operation);
}
