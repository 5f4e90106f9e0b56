/*
 * Download-module contract for starting and querying APK downloads described by
 * DownloadActionParams. It also registers IQAdApkDownloadListener instances for task state and
 * progress, and receives operation logs from the download manager. Only initDownloadReport lacks
 * the Optional mark.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.service.annotation.Optional;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionParams;

/**
 * 下载模块服务接口
 */
public interface QADDownloadService {
    /**
     * 初始化下载模块上报
     */
    void initDownloadReport();

    // 开始下载
    @Optional
    void downloadApk(DownloadActionParams runnable);
    // 查询下载状态
    @Optional
    void queryApkDownload(DownloadActionParams runnable, IQAdQueryApkDownloadInfo queryInfo);

    // 下载任务状态监听
    @Optional
    void registerApkDownloadListener(IQAdApkDownloadListener listener);
    @Optional
    void unregisterApkDownloadListener(IQAdApkDownloadListener listener);

    // 下载管理器操作日志回调
    @Optional
    void onDownloadDBOperateChange(int event, String log);
}
