package com.tencent.qqlive.bridge.common.download;

import com.tencent.qqlive.bridge.info.download.QADDownloadParams;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;

public class QADApkDownloadUtils {

    /**
     * The download service's parameters for the app: its download URL and package name.
     */
    public static QADDownloadParams buildDownloadParam(QAdAppInfo appInfo) {
        if (appInfo == null) {
            return new QADDownloadParams(null, null);
        }
        return new QADDownloadParams(appInfo.downloadUrl, appInfo.packageName);
    }
}
