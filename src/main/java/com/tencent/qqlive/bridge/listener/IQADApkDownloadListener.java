package com.tencent.qqlive.bridge.listener;

import com.tencent.qqlive.bridge.info.download.QADProgressInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;

/**
 * Download progress and state events of the host's download service.
 */
public interface IQADApkDownloadListener {
    void onDownloadTaskProgressChanged(QADProgressInfo info);

    void onDownloadTaskStateChanged(QADStateInfo info);
}
