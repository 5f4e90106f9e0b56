package com.tencent.qqlive.module.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * One-shot watchdog alarm for the push connection. While the heartbeat thread or a poll is alive
 * it keeps moving the alarm one minimum interval ahead; if the work stops without cancelling, the
 * alarm reaches PushKeepAliveReceiver, which starts PushService again.
 */
class AlarmScheduler {
    private static AlarmManager alarmManager;
    private static PendingIntent alarmIntent;

    static synchronized void schedule(Context context) {
        Context appContext = context.getApplicationContext();
        if (alarmManager == null) {
            alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        }
        if (alarmIntent == null) {
            Intent intent = new Intent(appContext, PushKeepAliveReceiver.class);
            intent.setAction("alarm.push.timer.action");
            alarmIntent = PendingIntent.getBroadcast(appContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (alarmManager != null) {
            try {
                alarmManager.cancel(alarmIntent);
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + PushConfig.getMinInterval(), alarmIntent);
            } catch (Exception e) {
                PushLog.logException("AlarmScheduler", e);
            }
        }
    }

    static synchronized void cancel() {
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

    static void startAlarm(Context context) {
        schedule(context);
    }

    static void refreshAlarm(Context context) {
        schedule(context);
    }

    static void cancelAlarm() {
        cancel();
    }

    static void onPollStart(Context context) {
        schedule(context);
    }

    static void onPushReceived(Context context) {
        schedule(context);
    }

    static void onPollFinish() {
        cancel();
    }
}
