package com.tencent.submarine.business.offlinedownload.api;

/**
 * Receives the callbacks that OfflineDownloadListenerImpl fans out. In onTaskStatusChange, status
 * is either a raw download status or one of the 100x operation results in DownloadConst, and
 * globalId arrives as an empty string.
 */
public interface IOfflineDownloadChangeListener {

    /**
     * 下载进度变化回调
     *
     * @param vid
     * @param format
     * @param recvBytes
     * @param recvSpeed
     * @param percent
     * @param status
     * @param globalId
     * @param totalBytes
     */
    void onDownloadProgress(String vid, String format, long recvBytes, int recvSpeed, int percent, long status, String globalId, long totalBytes);


    /**
     * 下载任务状态变化回调
     *
     * @param vid
     * @param format
     * @param globalId
     * @param status
     * @param errorCode
     */
    void onTaskStatusChange(String vid, String format, String globalId, int status, int errorCode);


    /**
     * 完整性校验失败
     *
     * @param vid
     * @param format
     * @param errorCode
     * @param totalBytes
     */
    void onIntegrityVerifyFailed(String vid, String format, int errorCode, long totalBytes);
}
