package com.tencent.qqlive.qadcore.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * QQLive 下载模块对外接口
 */
public interface IQAdApkDownloadListener {
    /**
     * UI 层的状态，业务层根据 uiState 的值，显示不同的文案
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ApkDownloadUiState {
        /**
         * 打开
         */
        int UI_STATE_OPEN = 10;
        /**
         * 安装
         */
        int UI_STATE_INSTALL = 11;
        /**
         * 继续
         */
        int UI_STATE_DOWNLOAD = 12;
        /**
         * 暂停
         */
        int UI_STATE_LOADING = 13;
        /**
         * 继续（compat）
         */
        int UI_STATE_RESUME = 14;
        /**
         * 扫描
         */
        int UI_STATE_SCAN = 15;
        /**
         * 等待
         */
        int UI_STATE_WAIT = 16;
        /**
         * 重试
         */
        int UI_STATE_REMAIN = 17;
        /**
         * 无wifi时
         */
        int UI_STATE_WAIT_WIFI = 18;
    }

    // 下载任务状态回调
    void onDownloadTaskStateChanged(final String productId,
                                    final String taskId,
                                    final int state,
                                    @ApkDownloadUiState final int uiState,
                                    final String gameUserData,
                                    final String downloadUrl);

    // 下载进度回调
    void onDownloadTaskProgressChanged(final String productId,
                                       final String taskId,
                                       final float progress);
}
