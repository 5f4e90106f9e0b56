/*
 * Read-only view of one download's sizes, speed and percent.
 */
package com.tencent.videolite.android.offlinevideo.api.download.progress;

/**
 * Description: 下载进度
 */
public interface DownloadProgress {
    long getTotalSize();

    long getDownloadedSize();

    long getSpeed();

    int getPercent();
}
