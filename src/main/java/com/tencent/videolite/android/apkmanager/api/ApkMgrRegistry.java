package com.tencent.videolite.android.apkmanager.api;

import com.tencent.videolite.android.download.DownloadHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * Plain static fields with no synchronization. The older start fills them (DownloadHelper.init, with
 * the download module that ApkManager.init needs); where it never ran, getApkMgrApi does that on first use.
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
        if (apkMgrApi == null) {
            DownloadHelper.init(AppGlobals.getAppContext());
        }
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
