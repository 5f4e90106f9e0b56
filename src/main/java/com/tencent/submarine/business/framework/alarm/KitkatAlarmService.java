/*
 * Schedules an exact, waking elapsed-realtime alarm with setExact, the API that KitKat added. A
 * null manager or intent makes the call do nothing.
 */
package com.tencent.submarine.business.framework.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class KitkatAlarmService extends BaseAlarmService {

    @Override
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public void setAlarm(long triggerAtMillis, long utcTriggerAtMillis, PendingIntent pendingIntent) {
        if (mAlarmManager != null && pendingIntent != null) {
            // From KitKat on, set may batch and delay alarms, while setExact asks for delivery at
            // triggerAtMillis.
            mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }
}
