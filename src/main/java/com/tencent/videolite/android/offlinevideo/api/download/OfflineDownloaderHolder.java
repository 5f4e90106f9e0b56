package com.tencent.videolite.android.offlinevideo.api.download;

import com.tencent.videolite.android.offlinevideo.OfflineModule;

public class OfflineDownloaderHolder {
    private static volatile OfflineDownloader instance;

    /**
     * Runs pending module setup only while no instance is set; can still return null if that setup
     * sets none.
     */
    public static OfflineDownloader getInstance() {
        if (instance == null) {
            OfflineModule.runPendingTask();
        }
        return instance;
    }

    public static void setInstance(OfflineDownloader instance) {
        OfflineDownloaderHolder.instance = instance;
    }
}
