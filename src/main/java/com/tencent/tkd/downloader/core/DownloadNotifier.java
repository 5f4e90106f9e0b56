/*
 * Interface for adding and removing DownloadListener objects and reporting a task's DownloadStatus
 * to them.
 */
package com.tencent.tkd.downloader.core;

import com.tencent.tkd.downloader.DownloadListener;
import com.tencent.tkd.downloader.DownloadStatus;

public interface DownloadNotifier {
    void addListener(DownloadListener listener);

    void removeListener(DownloadListener listener);

    void notifyStatus(DownloadStatus status, DownloadTask task);
}
