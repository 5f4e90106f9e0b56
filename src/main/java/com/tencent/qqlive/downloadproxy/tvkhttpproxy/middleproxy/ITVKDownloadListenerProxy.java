package com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

/**
 * Events of the offline manager, by record id ("vid.format").
 */
public interface ITVKDownloadListenerProxy {
    void loadOfflineSuccess(String resourceId);

    void onDownloadAdded(String recordId, String resourceId);

    void onDownloadError(String recordId, int returnCode, String resourceId);

    void onDownloadFacadeNetworkChange(int netType);

    void onDownloadFailedToAdd(String recordId, int returnCode, String resourceId);

    void onDownloadFailedToRemove(String recordId, int returnCode, String resourceId);

    void onDownloadFailedToStart(String recordId, int returnCode, String resourceId);

    void onDownloadFailedToStop(String recordId, int returnCode, String resourceId);

    void onDownloadFinish(String recordId, String resourceId);

    void onDownloadProgress(String recordId, long progress, int speed, long fileSize, String info);

    void onDownloadRemoved(String recordId, String resourceId);

    void onDownloadStarted(String recordId, String resourceId);

    void onDownloadStateChanged(String recordId, int state, String resourceId);

    void onDownloadStoped(String recordId, String resourceId);

    void onUpdateProcessChanged(int processValue, int processCode, int processType, String processInfo,
                                IVBDownloadRecord record);

    void onVerifyOfflineFailed(String recordId, int errorCode, long verifyType);

    void switchVideoStorageFailded(String strgId, int errorCode);

    void switchvideoStorageSuccess(String strgId);
}
