/*
 * Holds process-wide static state: the application context and start time set by init, plus a
 * completion flag that only ever turns true. getContext returns null until init runs.
 */
package com.tencent.submarine.business.config.main;

import android.content.Context;

import com.tencent.submarine.business.config.channel.ChannelModule;

public class BusinessConfigModule {

    public static Context sContext;
    public static boolean sIsApplicationComplete = false;
    public static long sAppStartTime = -1L;

    public static Context getContext() {
        return sContext;
    }

    public static void init(Context context, long appStartTime) {
        // Keeps the application context rather than the one passed in, so a passed activity is not
        // retained; a null context throws here.
        sContext = context.getApplicationContext();
        sAppStartTime = appStartTime;

        ChannelModule.init();
    }

    public static boolean isIsApplicationComplete() {
        return sIsApplicationComplete;
    }

    public static void setIsApplicationComplete() {
        BusinessConfigModule.sIsApplicationComplete = true;
    }

    public static String getPackageName() {
        return "com.tencent.submarine";
    }
}
