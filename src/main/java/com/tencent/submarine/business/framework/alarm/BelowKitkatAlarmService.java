/*
 * Schedules a waking alarm on the elapsed-realtime clock with AlarmManager.set. The
 * utcTriggerAtMillis argument is ignored.
 */
package com.tencent.submarine.business.framework.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

public class BelowKitkatAlarmService extends BaseAlarmService {

    @Override
    public void setAlarm(long triggerAtMillis, long utcTriggerAtMillis, PendingIntent pendingIntent) {
        if (mAlarmManager != null && pendingIntent != null) {
            // triggerAtMillis is measured against elapsed time since boot, not wall-clock time.
            mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
        }

    }
}
