/*
 * Callbacks for APK download tasks. State changes carry the URL, package, a code, a UI state from
 * ApkDownloadUiState, a device id and a job id, while progress updates carry a float. The UI
 * states are ten consecutive int constants from 10 to 19.
 */
package com.tencent.qqlive.qadcore.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * apk下载状态监听接口
 */
public interface IApkDownloadListener {
    /**
     * 下载状态变更回调
     */
    void onDownloadTaskStateChanged(String url,
                                    String pkgName,
                                    int code,
                                    @ApkDownloadUiState int uiState,
                                    String deviceId,
                                    String jobId);

    /**
     * 下载进度变更回调
     */
    void onDownloadTaskProgressChanged(String url,
                                       String pkgName,
                                       float progress);

    /**
     * SOURCE retention keeps this annotation out of class files, so it only guides tools; at
     * runtime any int can arrive as uiState.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ApkDownloadUiState {
        int UI_STATE_OPEN = 10;                // 安装完表示open
        int UI_STATE_INSTALL = 11;             // 未安装进入安装状态
        int UI_STATE_DOWNLOAD = 12;            // 已下载
        int UI_STATE_LOADING = 13;             // 等待下载（下载中）
        int UI_STATE_RESUME = 14;              // 继续下载
        int UI_STATE_SCAN = 15;                // 扫描
        int UI_STATE_WAIT = 16;                // 等待下载
        int UI_STATE_REMAIN = 17;              // 待安装（下载完成）
        int UI_STATE_WAIT_WIFI = 18;           // 等待wifi
        int UI_STATE_DELETE = 19;              // 删除
    }
}
