package com.tencent.tkd.downloader.extension;

import com.tencent.tkd.downloader.core.DownloadTask;

/**
 * Applied to each task the task database creates or loads; returns the task to use.
 */
public interface DownloadTaskExtension {
    DownloadTask apply(DownloadTask task);
}
