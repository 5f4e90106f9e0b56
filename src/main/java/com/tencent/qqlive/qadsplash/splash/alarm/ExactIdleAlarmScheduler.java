/*
 * Scheduler for API 23 and above, where Doze can hold back even exact alarms.
 * setExactAndAllowWhileIdle lets the alarm fire during idle.
 */
package com.tencent.qqlive.qadsplash.splash.alarm;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * 允许空闲时触发的精确定时任务方案
 */
@TargetApi(Build.VERSION_CODES.M)
class ExactIdleAlarmScheduler extends BaseAlarmScheduler {

    ExactIdleAlarmScheduler() {
        super();
    }

    @Override
    public void set(long triggerAtMillis, long intervalMillis, PendingIntent operation) {
        if (alarmManager != null && operation != null) {
            // The system may limit how often idle alarms fire per app, so closely spaced calls can
            // arrive late. intervalMillis is ignored.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis,
                    operation);
        }
    }
}
