/*
 * Holds the downloader implementation. set must run before get, which otherwise throws
 * IllegalStateException; the volatile field makes a set on one thread visible to others.
 */
package com.tencent.submarine.basic.download.v2.dl;

/**
 * 下载器实现层
 */
public class DownloadV2Server {
    private static volatile DownloadApiV2 sDownloadApiV2;

    public static DownloadApiV2 get() {
        if (sDownloadApiV2 == null) {
            throw new IllegalStateException("you must set api first");
        }
        return sDownloadApiV2;
    }

    public static void set(DownloadApiV2 downloadApiV2) {
        sDownloadApiV2 = downloadApiV2;
    }
}
