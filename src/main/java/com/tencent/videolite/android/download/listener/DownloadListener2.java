/*
 * Callback contract for download progress and state changes, each call carrying the affected
 * record.
 */
package com.tencent.videolite.android.download.listener;

import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;

public interface DownloadListener2 {
    void onProgress(long currentSize, long totalSize, DownloadRecord downloadRecord);

    void onStateChanged(DownloadState downloadState, DownloadRecord downloadRecord);
}
