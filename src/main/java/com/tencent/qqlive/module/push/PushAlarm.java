/*
 * Keeps one repeating wake-up alarm that broadcasts to PushKeepAliveReceiver at the configured
 * interval. The AlarmManager and PendingIntent are created on the first startAlarm and reused
 * afterwards, and both methods synchronize on the class so the cached objects and the stored
 * interval change together.
 */
package com.tencent.qqlive.module.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

class PushAlarm {
    private static AlarmManager alarmManager;
    private static PendingIntent alarmIntent;
    private static long intervalMs;

    static synchronized void updateAlarm(Context context, long intervalMs) {
        // Compares against the interval stored by the last startAlarm, which is the clamped value,
        // so an unchanged request leaves the running alarm alone.
        if (intervalMs != PushAlarm.intervalMs) {
            startAlarm(context, intervalMs);
        }
    }

    static synchronized void startAlarm(Context context, long intervalMs) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        }
        if (alarmIntent == null) {
            Intent intent = new Intent(context.getApplicationContext(), PushKeepAliveReceiver.class);
            intent.setAction("alarm.push.timer.action");
            alarmIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        PushLog.info("PushAlarmMgr", String.format("startAlarm() alarmManager=%s pendingIntent=%s", alarmManager, alarmIntent));
        PushAlarm.intervalMs = intervalMs;
        // Intervals below PushConfig.getMinInterval are raised to it; with the default 180000 ms,
        // a request of 60000 ms schedules every 180000 ms.
        if (PushAlarm.intervalMs < PushConfig.getMinInterval()) {
            PushAlarm.intervalMs = PushConfig.getMinInterval();
        }
        if (alarmManager != null && alarmIntent != null) {
            try {
                // Cancelling first replaces any earlier schedule for the same PendingIntent, and
                // the first fire comes one second from now.
                alarmManager.cancel(alarmIntent);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L, PushAlarm.intervalMs, alarmIntent);
            } catch (Exception e) {
                PushLog.logException("PushAlarmMgr", e);
            }
        }
    }
}
