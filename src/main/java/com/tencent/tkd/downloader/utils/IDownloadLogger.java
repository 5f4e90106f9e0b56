package com.tencent.tkd.downloader.utils;

/**
 * Receives the downloader's log lines; level is one of the android.util.Log priorities.
 */
public interface IDownloadLogger {
    void log(int level, String tag, String msg, Throwable throwable);
}
