package com.tencent.tkd.downloader;

import java.util.List;

/**
 * The downloader: starts, pauses and deletes tasks by url, and reports them to listeners.
 */
public interface ITkdDownloader {
    /** @return 0 when the task was queued, otherwise an error code */
    int startDownload(String url);

    /** @return 0 when the task was queued, otherwise an error code */
    int startDownload(DownloadInfo downloadInfo);

    void pauseDownload(String url);

    void deleteDownload(String url);

    void addDownloadListener(DownloadListener downloadListener);

    void removeDownloadListener(DownloadListener downloadListener);

    DownloadTaskInfo getDownload(String url);

    List<DownloadTaskInfo> getAllDownloadList();

    String getSdkVersion();
}
