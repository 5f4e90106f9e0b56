/*
 * Shares the AlarmManager lookup and cancelling among the API-specific services, so each subclass
 * only supplies setAlarm.
 */
package com.tencent.submarine.business.framework.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.tencent.qqlive.utils.UtilsConfig;

public abstract class BaseAlarmService implements IAlarmService {

    public AlarmManager mAlarmManager;

    public BaseAlarmService() {
        // Fetched from the application context when the object is built. It may be null, and every
        // method shown checks for that before use.
        this.mAlarmManager = (AlarmManager) UtilsConfig.getAppContext().getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void cancel(PendingIntent pendingIntent) {
        // A null manager or a null intent makes cancel do nothing.
        if (mAlarmManager != null && pendingIntent != null) {
            mAlarmManager.cancel(pendingIntent);
        }
    }
}
