package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

/**
 * Listener for plain file downloads; file downloads are not offered by this manager.
 */
public interface ITVKFileDownloadListener {
    void onFileDownloadStateChanged(String downloadUrl, int state, int errType, String errMsg);

    void OnFileDownloadProgress(String downloadUrl, long receiveDataLen, long totalDataLen);
}
