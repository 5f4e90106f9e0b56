// Plain stand-in for the settings of the dynamic landing page SDK (com.tencent.ams.pcad.landingpage):
// the SDK is not here; it holds what the host sets and reads back.
package com.tencent.ams.pcad.landingpage;

import com.tencent.ams.pcad.landingpage.provider.DynamicAdDownloader;

public class DynamicAdConfig {
    private static final DynamicAdConfig INSTANCE = new DynamicAdConfig();
    private volatile boolean debugMode;
    private volatile DynamicAdDownloader downloader;

    public static DynamicAdConfig getInstance() {
        return INSTANCE;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public DynamicAdDownloader getDownloader() {
        return downloader;
    }

    public void setDownloader(DynamicAdDownloader downloader) {
        this.downloader = downloader;
    }
}
