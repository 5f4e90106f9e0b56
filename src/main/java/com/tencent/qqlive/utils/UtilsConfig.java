/*
 * Static settings written by setData and read through the getters, for example by Utils. Every
 * field is volatile, so a write on one thread is seen by reads on other threads, but setData's
 * four writes are not one atomic step.
 */
package com.tencent.qqlive.utils;

import android.content.Context;

/**
 * Application-wide settings of the utils package, handed in once at start by BasicConfig.
 */
public class UtilsConfig {
    private static volatile Context sAppContext;
    private static volatile boolean sDebug;
    private static volatile int sVersionCode;
    private static volatile String sVersionName;
    private static volatile boolean sIsUserAgreePrivateProtocol;

    public static void setData(Context context, boolean debug, int versionCode, String versionName) {
        // Storing the application context rather than the passed one keeps an Activity from being
        // held for the life of the process. A null context clears the stored one.
        sAppContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        sDebug = debug;
        sVersionCode = versionCode;
        sVersionName = versionName;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getVersionName() {
        return sVersionName;
    }

    public static void setIsUserArgeePrivateProtocol(boolean agree) {
        sIsUserAgreePrivateProtocol = agree;
    }

    public static boolean isUserAgreePrivateProtocol() {
        return sIsUserAgreePrivateProtocol;
    }
}
