package com.tencent.qqlive.qadreport.effectreport;

import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;

/**
 * A download listener that also reports the download's stages for the app it is given.
 */
public interface IQAdApkReportListener extends IApkDownloadListener {
    QAdAppInfo getAppInfo();

    void setAppInfo(QAdAppInfo appInfo);

    void onDownloadStart(boolean isReDownload);

    void onDownloadComplete();

    void onInstallComplete();
}
