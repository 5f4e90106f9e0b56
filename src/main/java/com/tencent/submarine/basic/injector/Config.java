/*
 * Holds process-wide static settings: an application Context plus debug and cover flags, read
 * through getters and written through setters. Nothing is initialized here, so getContext returns
 * null and both flags read false until set.
 */
package com.tencent.submarine.basic.injector;

import android.content.Context;

public class Config {
    private static Context sContext;
    private static boolean sDebug;
    private static boolean sIsCover;

    public static Context getContext() {
        return sContext;
    }

    public static boolean isCover() {
        return sIsCover;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setContext(Context sContext) {
        Config.sContext = sContext;
    }

    public static void setCover(boolean cover) {
        sIsCover = cover;
    }

    public static void setDebug(boolean sDebug) {
        Config.sDebug = sDebug;
    }
}
