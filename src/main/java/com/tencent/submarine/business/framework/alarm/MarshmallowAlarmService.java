/*
 * Schedules an exact, waking elapsed-realtime alarm through setExactAndAllowWhileIdle. A null
 * manager or intent makes the call do nothing.
 */
package com.tencent.submarine.business.framework.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.submarine.basic.log.QQLiveLog;

public class MarshmallowAlarmService extends BaseAlarmService {

    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public void setAlarm(long triggerAtMillis, long utcTriggerAtMillis, PendingIntent pendingIntent) {
        if (mAlarmManager != null && pendingIntent != null) {
            //在doze模式下也能执行alarmmanager的内容
            try {
                mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
            } catch (Throwable throwable) {
                QQLiveLog.e("MarshmallowAlarmService", throwable);
            }
        }
    }
}
