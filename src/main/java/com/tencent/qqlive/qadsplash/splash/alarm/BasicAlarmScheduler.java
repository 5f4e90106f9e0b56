/*
 * Scheduler used below API 19, where AlarmManager.set still delivers at the requested time.
 */
package com.tencent.qqlive.qadsplash.splash.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * 低版本基础定时任务方案
 */
class BasicAlarmScheduler extends BaseAlarmScheduler {

    BasicAlarmScheduler() {
        super();
    }

    @Override
    public void set(long triggerAtMillis, long intervalMillis, PendingIntent operation) {
        if (alarmManager != null && operation != null) {
            // The trigger time counts from elapsed realtime since boot, not wall-clock time, and
            // wakes the device. intervalMillis is ignored.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, operation);
        }
    }

}
