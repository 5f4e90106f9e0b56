/*
 * Same callback shape as the task-id query, but keyed by download URL.
 */
package com.tencent.qqlive.qadcore.service;

/**
 * APK 下载信息查询结果回调。
 */
public interface IQueryApkDownloadInfo {
    void onGetApkDownloadInfo(String downloadUrl, String packageName, int state, float progress, String savePath);
}
