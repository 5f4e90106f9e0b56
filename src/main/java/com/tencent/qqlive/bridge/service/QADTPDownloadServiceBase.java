package com.tencent.qqlive.bridge.service;

import com.tencent.qqlive.bridge.service.p2pdownload.IQAdTPDownloadListener;
import com.tencent.qqlive.bridge.service.p2pdownload.QAdTPDownloadTaskParam;

/**
 * P2P下载相关的服务接口。
 */
public abstract class QADTPDownloadServiceBase extends QADServiceBase {

    /**
     * @param listener null for a preload whose outcome nobody follows
     */
    public abstract void startPreload(QAdTPDownloadTaskParam taskParam, IQAdTPDownloadListener listener);
}
