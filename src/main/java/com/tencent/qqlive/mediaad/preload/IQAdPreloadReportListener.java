package com.tencent.qqlive.mediaad.preload;

/**
 * Told each step of an inside-ad preload, as a QAdInsideAdPreloadManager.InsideAdPreloadStatus
 * value.
 */
public interface IQAdPreloadReportListener {
    void onAdPreloadCallback(int preloadStatus);
}
