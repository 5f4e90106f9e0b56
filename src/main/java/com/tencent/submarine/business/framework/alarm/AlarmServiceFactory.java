/*
 * Picks an IAlarmService by the running API level: one for Marshmallow and above, one for KitKat
 * up to Marshmallow, one for older levels.
 */
package com.tencent.submarine.business.framework.alarm;

import android.os.Build;

public class AlarmServiceFactory {

    public static IAlarmService createAlarmService() {
        int sdkInt = Build.VERSION.SDK_INT;

        // The checks run from the highest level down, so API 23 takes this branch even though it
        // also passes the KitKat test.
        if (sdkInt >= Build.VERSION_CODES.M) {
            return new MarshmallowAlarmService();
        }
        else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            return new KitkatAlarmService();
        }
        else {
            return new BelowKitkatAlarmService();
        }
    }

}
