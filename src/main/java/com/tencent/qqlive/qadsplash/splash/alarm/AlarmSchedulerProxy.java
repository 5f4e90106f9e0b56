/*
 * Passes every call straight to one scheduler chosen by the factory, so callers never branch on
 * API level themselves.
 */
package com.tencent.qqlive.qadsplash.splash.alarm;

import android.app.PendingIntent;

/**
 * 根据不同系统版本实现不同的定时任务方案
 */
public class AlarmSchedulerProxy implements AlarmScheduler {

    private AlarmScheduler scheduler;

    public AlarmSchedulerProxy() {
        // Chosen once per proxy, since the device API level is fixed while the process runs.
        scheduler = AlarmSchedulerFactory.create();
    }

    @Override
    public void set(long triggerAtMillis, long intervalMillis, PendingIntent operation) {
        scheduler.set(triggerAtMillis, intervalMillis, operation);
    }

    @Override
    public void cancel(PendingIntent operation) {
       scheduler.cancel(operation);
    }

}
