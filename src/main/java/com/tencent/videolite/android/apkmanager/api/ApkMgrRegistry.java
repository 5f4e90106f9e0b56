package com.tencent.videolite.android.apkmanager.api;

import com.tencent.videolite.android.log2.TraceLog;

/**
 * Plain static fields with no synchronization.
 */
public class ApkMgrRegistry {

    private static ApkMgrApi apkMgrApi;
    private static ApkNotifier notifier;
    private static ApkReportListener statsListener;

    /**
     * A null api is logged as illegal but still stored, replacing the current instance.
     */
    public static void setApkMgrApi(ApkMgrApi api) {
        if (api == null) {
            TraceLog.illegalTrace("ApkMgrServer", "setApkMgrApi", "api must not be null");
        }
        apkMgrApi = api;
    }

    public static ApkMgrApi getApkMgrApi() {
        return apkMgrApi;
    }

    public static void setNotifier(ApkNotifier apkNotifier) {
        notifier = apkNotifier;
    }

    public static ApkNotifier getNotifier() {
        return notifier;
    }

    public static ApkReportListener getStatsListener() {
        return statsListener;
    }

    public static void setStatsListener(ApkReportListener statsListener) {
        ApkMgrRegistry.statsListener = statsListener;
    }
}
