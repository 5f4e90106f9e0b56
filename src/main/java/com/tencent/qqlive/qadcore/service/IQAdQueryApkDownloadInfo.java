/*
 * One callback returns a download task's id, package, state, progress and save path.
 */
package com.tencent.qqlive.qadcore.service;

/**
 * APK 下载信息查询结果回调（按下载任务查询）。
 */
public interface IQAdQueryApkDownloadInfo {
    void onGetApkDownloadInfo(String taskId, String packageName, int state, float progress, String savePath);
}
