/*
 * Picks an AlarmScheduler from the running Android API level, so newer devices get exact and
 * idle-permitted alarms.
 */
package com.tencent.qqlive.qadsplash.splash.alarm;

import android.os.Build;

class AlarmSchedulerFactory {

    static AlarmScheduler create() {
        // Checks run newest first, because an API 23 device also passes the KitKat test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ExactIdleAlarmScheduler();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ExactAlarmScheduler();
        } else {
            return new BasicAlarmScheduler();
        }
    }
}
