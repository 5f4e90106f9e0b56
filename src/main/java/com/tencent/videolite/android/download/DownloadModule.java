/*
 * Holds the download controller in a static field that DownloadConfigHolder.init fills through
 * setConfig; getConfig throws while it is still null.
 */
package com.tencent.videolite.android.download;

import com.tencent.videolite.android.download.task.DownloadController;

public class DownloadModule {
    private static DownloadController moduleConfig;

    public static DownloadController getConfig() {
        if (moduleConfig == null) {
            throw new IllegalStateException("must call DownloadModule.init() first");
        }
        return moduleConfig;
    }

    static void setConfig(DownloadController config) {
        moduleConfig = config;
    }
}
