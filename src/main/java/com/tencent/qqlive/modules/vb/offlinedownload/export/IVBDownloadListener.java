/*
 * Declares the callbacks through which the offline download module reports network changes,
 * finished operations, progress, status changes, offline loads, storage switches, update progress
 * and failed offline checks. The proxy registers one implementation with the download manager and
 * relays every callback to all listeners registered with it. Implementers therefore receive the
 * manager's arguments in the same positions.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

public interface IVBDownloadListener {
    void onDownloadFacadeNetworkChange(int networkState);

    void onDownloadOperateFinish(String vid, String definition,
                                 int operateType, int errorCode, String extraInfo);

    /**
     * 点播离线下载进度更新回调
     * @note paraml：下载的vid  param2：下载的definition param3：已经下载的文件大小，单位是byte
     Param4：下载状态,分别有下载中、暂停、完成、失败及等待 param5：错误码
     Param6：视频文件的大小 param7：初始化时设置的路径 param8：app启动时视频下载时间
     */
    void onDownloadProgress(String vid, String definition,
                            long currentSize, int state, int errorCode, long fileSize, String filePath, long periodDownloadTime);

    void onDownloadStatusChange(String vid, String definition,
                                int state, int errorCode, String filePath);

    void onLoadOfflineSuccess(String vid);

    /**
     * @note   param1：切换到的新存储目录 param2：所有文件切换完成为100，失败为-1
     */
    void onSwitchVideoStorage(String saveDir, int all);

    /**
     * @note param1：离线 TaskID param2：进度 param3：状态
     * param4：更新状态 IDownloadProtocol.UpdateStatus
     */
    void onUpdateProcessChanged(int taskId, int percentage, int status, String errCode, IVBDownloadRecord record);

    void onVerifyOfflineFailed(String vid, String definition,
                               int errCodeType, long errCode);
}
