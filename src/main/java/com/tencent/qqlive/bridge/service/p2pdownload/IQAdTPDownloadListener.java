package com.tencent.qqlive.bridge.service.p2pdownload;

/**
 * Progress and outcome of a P2P download task.
 */
public interface IQAdTPDownloadListener {
    void onError(int errorCode, String extInfo);

    void onProgressUpdate(int playableDurationMs, int downloadSpeedKbytes, long currentDownloadSizeByte,
                          long totalFileSizeByte, String exInfo);

    void onSuccess();
}
