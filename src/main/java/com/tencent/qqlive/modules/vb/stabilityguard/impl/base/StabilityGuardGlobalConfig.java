/*
 * Keeps the Application and debug flag passed to setConfig, and reads and caches the app's version
 * name on first use.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

public class StabilityGuardGlobalConfig {
    private static final String TAG = "StabilityGuardGlobalConfig";

    private static Application sApplication;
    private static boolean sIsDebug;
    private static String sVersionName;

    public static Application getAppContext() {
        return sApplication;
    }

    public static String getVersionName() {
        // Only a non-empty name is served from the cache; a null or empty versionName is read
        // again on the next call.
        if (!TextUtils.isEmpty(sVersionName)) {
            return sVersionName;
        }

        final Application application = sApplication;
        if (application == null) {
            // Before setConfig supplies an Application there is nothing to query, so an empty
            // string is returned and nothing is cached.
            return "";
        }
        try {
            PackageInfo info = InstalledAppListMonitor.getPackageInfo(application.getPackageManager(), sApplication.getPackageName(), 0);

            sVersionName = info.versionName;
        } catch (Exception e) {
            // On failure the error is logged and sVersionName is returned as is, null if it was
            // never read.
            SGLogger.e(TAG, "e = " + e);
        }

        return sVersionName;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void setConfig(Application application, boolean isDebug) {
        sApplication = application;
        sIsDebug = isDebug;
    }

}
