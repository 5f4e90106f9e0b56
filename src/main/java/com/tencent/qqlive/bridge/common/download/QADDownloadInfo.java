package com.tencent.qqlive.bridge.common.download;

import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;

/**
 * What the ad SDK keeps about one of its APK downloads, by package name: the app info it started
 * the download with and the APK size once known.
 */
public class QADDownloadInfo {
    public QAdAppInfo mAppInfo;
    public long mApkSize;

    public QADDownloadInfo(QAdAppInfo appInfo) {
        mAppInfo = appInfo;
    }
}
