/*
 * Scheduler for API 19 to 22. On these versions plain set may be batched and delayed, so setExact
 * is used instead.
 */
package com.tencent.qqlive.qadsplash.splash.alarm;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * 高版本基础定时任务方案
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class ExactAlarmScheduler extends BaseAlarmScheduler {
    ExactAlarmScheduler() {
        super();
    }

    @Override
    public void set(long triggerAtMillis, long intervalMillis, PendingIntent operation) {
        if (alarmManager != null && operation != null) {
            // Uses the same elapsed-realtime wakeup timebase as the other schedulers.
            // intervalMillis is unused, so the alarm does not repeat.
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, operation);
        }
    }
}
