/*
 * Static holder for the one DownloadApi that DownloadModule.init installs. getApi throws
 * IllegalStateException until then, and setApi overwrites any earlier instance.
 */
package com.tencent.submarine.basic.download;

import com.tencent.submarine.basic.download.base.DownloadApi;

/**
 * 下载模块对外服务Server
 */
public class DownloadServer {

    private static DownloadApi sApiImpl;

    public static DownloadApi getApi() {
        if (sApiImpl == null) {
            throw new IllegalStateException("must call DownloadModule.init() first");
        }
        return sApiImpl;
    }

    public static void setApi(DownloadApi api) {
        sApiImpl = api;
    }
}
