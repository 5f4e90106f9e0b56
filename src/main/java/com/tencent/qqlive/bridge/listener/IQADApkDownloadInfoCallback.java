package com.tencent.qqlive.bridge.listener;

import com.tencent.qqlive.bridge.info.download.QADApkDownloadInfo;

/**
 * Answer of a download query.
 */
public interface IQADApkDownloadInfoCallback {
    void onGetApkDownloadInfo(QADApkDownloadInfo info);
}
