/*
 * Forwards download and install callbacks for one app to SpaAdApkDownloadReporter on the IO thread
 * via QAdThreadManager, using the app info held in mAppInfo. setAppInfo should be called before
 * the callbacks so the reports carry that app; the state-change and progress callbacks do nothing
 * here.
 */
package com.tencent.qqlive.qadreport.effectreport;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;

public class QAdApkReportListener implements IQAdApkReportListener{

    private QAdAppInfo mAppInfo;

    @Override
    public QAdAppInfo getAppInfo() {
        return mAppInfo;
    }

    @Override
    public void setAppInfo(QAdAppInfo appInfo) {
        mAppInfo = appInfo;
    }

    @Override
    public void onDownloadStart(final boolean isReDownload) {
        // The runnable reads mAppInfo when it runs, not when this callback fires, so a setAppInfo
        // call in between changes which app is reported.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                SpaAdApkDownloadReporter.getInstance().reportDownloadStart(mAppInfo, isReDownload);
            }
        });
    }

    @Override
    public void onDownloadComplete() {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                SpaAdApkDownloadReporter.getInstance().reportDownloadComplete(mAppInfo);
            }
        });
    }

    @Override
    public void onInstallComplete() {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                SpaAdApkDownloadReporter.getInstance().reportInstallComplete(mAppInfo);
            }
        });
    }

    @Override
    public void onDownloadTaskStateChanged(String url, String packageName, int status, int errorCode, String errorMsg, String mSavePath) {

    }

    @Override
    public void onDownloadTaskProgressChanged(String url, String pkg, float progress) {

    }
}
