/*
 * Shared base that looks up the system AlarmManager through the application context and implements
 * cancel. Subclasses supply only set.
 */
package com.tencent.qqlive.qadsplash.splash.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.tencent.qqlive.ad.util.AdEnvironment;

abstract class BaseAlarmScheduler implements AlarmScheduler {

    AlarmManager alarmManager;

    BaseAlarmScheduler() {
        alarmManager = (AlarmManager) AdEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void cancel(PendingIntent operation) {
        // Both null checks make cancel a silent no-op when the service is unavailable or no intent
        // is given.
        if (alarmManager != null && operation != null) {
            alarmManager.cancel(operation);
        }
    }

}
