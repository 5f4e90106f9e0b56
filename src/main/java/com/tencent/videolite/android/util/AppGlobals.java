/*
 * Holds process-wide static flags and the application context, with plain getters and setters and
 * a context fallback to UtilsConfig.
 */
package com.tencent.videolite.android.util;

import android.content.Context;

import com.tencent.qqlive.utils.UtilsConfig;

public class AppGlobals {
    private static boolean debugMode;
    private static boolean testMode;
    private static Context appContext;

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        AppGlobals.debugMode = debugMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        AppGlobals.testMode = testMode;
    }

    /**
     * Until setAppContext runs (the older start), the program's application context is answered.
     */
    public static Context getAppContext() {
        return appContext != null ? appContext : UtilsConfig.getAppContext();
    }

    /**
     * Passing null brings back the UtilsConfig fallback in getAppContext.
     */
    public static void setAppContext(Context appContext) {
        AppGlobals.appContext = appContext;
    }
}
