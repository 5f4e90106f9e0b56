/*
 * Contract for scheduling and cancelling an alarm that fires a PendingIntent.
 */
package com.tencent.submarine.business.framework.alarm;

import android.app.PendingIntent;

public interface IAlarmService {

    void setAlarm(long triggerAtMillis, long utcTriggerAtMillis, PendingIntent pendingIntent);

    void cancel(PendingIntent pendingIntent);
}
