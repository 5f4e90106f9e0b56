package com.tencent.submarine.basic.download.callback;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;

/**
 * 下载事件回调接口
 */
public interface DownloadCallback {

    /**
     * Update 下载进度
     *
     * @param doneLen
     * @param totalLen
     */
    void onUpdateProgress(long doneLen, long totalLen, @NonNull DownloadRecord downloadRecord);

    /**
     * Update 下载状态
     *
     * @param downloadState
     * @param downloadRecord
     */
    void onUpdateState(@NonNull DownloadState downloadState, @NonNull DownloadRecord downloadRecord);
}
