package com.tencent.tkd.downloader;

/**
 * Kind of download a task is.
 */
public enum DownloadType {
    NORMAL
}
