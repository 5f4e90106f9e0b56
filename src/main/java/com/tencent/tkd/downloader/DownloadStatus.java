package com.tencent.tkd.downloader;

/**
 * State of a download task, as listeners see it. Tasks store the ordinal, so new constants go at
 * the end.
 */
public enum DownloadStatus {
    NONE,
    CREATE,
    WAITING,
    START,
    PROGRESS,
    PAUSE,
    COMPLETE,
    FAILED,
    DELETE,
    RESTART
}
