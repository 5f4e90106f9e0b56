/*
 * Supplies the application Context and the app's version data. The context comes from
 * setAppContext or, failing that, from a reflective call to ActivityThread.currentApplication.
 * PackageInfo is looked up through that context and cached, and -1 or an empty string is returned
 * when it can't be read.
 */
package com.tencent.qqlive.module.videoreport.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

public class AppInfo {

    /**
     * 可由外部进行设置
     */
    private static volatile Context appContext;

    public static void setAppContext(Context context) {
        // The context must be non-null; only its application context is stored, so an Activity
        // passed in is not retained.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        if (null == appContext) {
            appContext = fetchApplication();
        }
        return appContext;
    }

    private static volatile Application application;
    private static volatile boolean applicationFetched;

    private static Application fetchApplication() {
        // Double-checked under the class lock. applicationFetched is set only on success or on an
        // exception, so a null result from currentApplication is retried on the next call.
        if (!applicationFetched) {
            synchronized (AppInfo.class) {
                if (!applicationFetched) {
                    try {
                        application = (Application) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication").invoke(null);
                        if (application != null) {
                            applicationFetched = true;
                        }
                    } catch (final Throwable err) {
                        applicationFetched = true;
                        err.printStackTrace();
                    }
                }
            }
        }
        return application;
    }



    private static PackageInfo packageInfo;

    /**
     * 获取并缓存PackageInfo
     *
     * @return
     */
    private static PackageInfo loadPackageInfo() {
        try {
            // 缓存结果，减少跨进程调用次数
            if (packageInfo == null) {
                // Reads the context through getAppContext, with its fallback. Any failure
                // leaves the cache null, so a later call tries again.
                Context context = getAppContext();
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
            }
        } catch (Exception ignore) {
        }

        return packageInfo;
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public static int getVersionCode() {
        PackageInfo info = loadPackageInfo();
        if (info != null) {
            return info.versionCode;
        }
        return -1;
    }

    /**
     * 获取版本名称
     *
     * @return
     */
    public static String getVersionName() {
        PackageInfo info = loadPackageInfo();
        if (info != null) {
            return info.versionName;
        }
        // A successful lookup can still return a null versionName; only a failed lookup gives the
        // empty string.
        return "";
    }
}
