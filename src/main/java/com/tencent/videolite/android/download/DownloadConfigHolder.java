/*
 * Keeps the app-supplied download configuration in static state and hands the controller to
 * DownloadModule; getConfig throws until init has run, so init must come first.
 */
package com.tencent.videolite.android.download;

import com.tencent.submarine.basic.download.meta.Level;
import com.tencent.videolite.android.download.task.DownloadController;

public class DownloadConfigHolder {
    private static DownloadConfig config;

    /**
     * A null config is rejected before anything is stored, and calling init again replaces both
     * the config and the module controller.
     */
    public static void init(DownloadConfig config, DownloadController innerConfig) {
        if (config == null) {
            throw new IllegalArgumentException("DownloadConfig must not be null");
        }
        DownloadConfigHolder.config = config;

        DownloadModule.setConfig(innerConfig);
    }

    public static DownloadConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("must call init first");
        }
        return config;
    }

    public interface DownloadConfig {
        Level getLevel();

        String getDownloadDir();
    }
}
