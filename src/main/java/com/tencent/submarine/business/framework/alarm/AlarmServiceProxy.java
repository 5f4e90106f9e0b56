/*
 * Passes alarm setting and cancelling to the implementation that AlarmServiceFactory picks when
 * the proxy is built, so callers never check the API level themselves.
 */
package com.tencent.submarine.business.framework.alarm;

import android.app.PendingIntent;

public class AlarmServiceProxy implements IAlarmService {

    /**
     * Chosen once per proxy in the constructor and never replaced.
     */
    private final IAlarmService alarmService;

    public AlarmServiceProxy() {
        alarmService = AlarmServiceFactory.createAlarmService();
    }

    @Override
    public void setAlarm(long triggerAtMillis, long utcTriggerAtMillis, PendingIntent pendingIntent) {
        alarmService.setAlarm(triggerAtMillis, utcTriggerAtMillis, pendingIntent);
    }

    @Override
    public void cancel(PendingIntent pendingIntent) {
        alarmService.cancel(pendingIntent);
    }
}
