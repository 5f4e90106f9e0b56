/*
 * Static holder for the apk manager, notification and report implementations, which init creates
 * together exactly once. get() calls init when it has not yet run. The notification and report
 * getters do not call init, so they return null until init has run.
 */
package com.tencent.submarine.business.apkmanager.api;

import com.tencent.submarine.business.apkmanager.impl.ApkDownloadNotificationImpl;
import com.tencent.submarine.business.apkmanager.impl.ApkDownloadReportImpl;
import com.tencent.submarine.business.apkmanager.impl.ApkMgrImpl;

public class ApkMgrServer {

    private static ApkMgrApi sApkMgrApi;
    private static ApkDownloadNotificationApi sDownloadNotificationApi;
    private static ApkDownloadReportApi sApkDownloadReportApi;
    /**
     * Volatile so the unsynchronized check in get sees the flag set at the end of init; init is
     * synchronized and rechecks it, so the implementations are created once.
     */
    private static volatile boolean sHasInit;

    public static ApkMgrApi get() {
        if (!sHasInit) {
            init();
        }
        return sApkMgrApi;
    }

    public static ApkDownloadReportApi getApkDownloadReportApi() {
        return sApkDownloadReportApi;
    }

    public static ApkDownloadNotificationApi getDownloadNotificationApi() {
        return sDownloadNotificationApi;
    }

    public static synchronized void init() {
        if (sHasInit) {
            return;
        }
        sApkMgrApi = new ApkMgrImpl();
        sDownloadNotificationApi = new ApkDownloadNotificationImpl();
        sApkDownloadReportApi = new ApkDownloadReportImpl();
        sHasInit = true;
    }
}
