package com.tencent.videolite.android.offlinevideo.api.download;

import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;

public class OfflineDownloaderHolder {
    private static volatile OfflineDownloader instance;

    /**
     * Runs the module setup through OfflineServiceLocator (which stores it on first use) only while
     * no instance is set; can still return null if that setup sets none.
     */
    public static OfflineDownloader getInstance() {
        if (instance == null) {
            OfflineServiceLocator.getService();
        }
        return instance;
    }

    public static void setInstance(OfflineDownloader instance) {
        OfflineDownloaderHolder.instance = instance;
    }
}
