/*
 * Forwards install events and download-state changes to the ad effect reporter. One shared
 * instance holds a package listener, and register() adds it to the APK manager. After that,
 * installs and replacements report action 4, and state changes report the code from
 * AdDownloadStateMapper.mapErrorState. Each report runs on an IO thread, looks up the cached
 * report parameters for the package, and is sent only when an entry exists.
 */
package com.tencent.qqlive.apkdownload;

import android.text.TextUtils;

import com.tencent.qqlive.adcache.AdEffectReportCache;
import com.tencent.qqlive.adcache.ReportParams;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.apkeffect.ApkDownloadEffectReportHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;

public class ApkDownloadReporter {
    /**
     * Created when the class loads. The ApkDownloadStateMgr constructor calls register() on this
     * instance.
     */
    private static ApkDownloadReporter instance = new ApkDownloadReporter();

    private ApkPackageListener apkListener = new ApkPackageListener(true) {
        @Override
        public void onPackageAdded(String pkgName) {
            reportState(pkgName, 4);
        }

        @Override
        public void onPackageReplaced(String pkgName) {
            reportState(pkgName, 4);
        }

        @Override
        public void onStateChanged(DownloadStateV2 downloadState, DownloadErrorCode errorCode,
                                           ApkRecord apkRecord) {
            // Without a record there is no package name to report against.
            if (apkRecord == null) {
                return;
            }
            // Every state change is reported, including those that map to 0.
            int state = AdDownloadStateMapper.mapErrorState(errorCode, downloadState);
            reportState(apkRecord.downloadParams.pkgName(), state);
        }
    };

    public static ApkDownloadReporter getInstance() {
        return instance;
    }

    public void register() {
        ApkMgrRegistry.getApkMgrApi().addPackageListener(apkListener);
    }

    /**
     * Empty names are dropped before any thread work is scheduled. The cache load and the report
     * both run on the IO thread rather than on the listener's calling thread.
     */
    private void reportState(final String pkgName, final int action) {
        if (!TextUtils.isEmpty(pkgName)) {
            QAdThreadManager.INSTANCE.execIo(new Runnable() {
                @Override
                public void run() {
                    ReportParams params = AdEffectReportCache.getInstance().loadParams(pkgName);
                    if (params != null) {
                        ApkDownloadEffectReportHandler handler = new ApkDownloadEffectReportHandler(params.params);
                        handler.doReport(action);
                    } else {
                        QAdLog.debug("QAdApkDownloadReportMgrImpl", "have no data in DB");
                    }
                }
            });
        }
    }
}
