/*
 * Holds the process-wide download configuration and hands the download API to DownloadServer. init
 * must run before getDownloadConfig is called or any DownloadBuilder is created, because both read
 * the static config.
 */
package com.tencent.submarine.basic.download;

import com.tencent.submarine.basic.download.base.DownloadApi;
import com.tencent.submarine.basic.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.Level;

/**
 * 下载module，用来维护整个下载的生命周期
 */
public class DownloadModule {

    private static DownloadConfig sDownloadConfig;

    public interface DownloadConfig {

        Level getDefaultDownloadLevel();

        String getDefaultSavePath();

        String makeFileName(DownloadRecord record);
    }

    public static DownloadConfig getDownloadConfig() {
        if (sDownloadConfig == null) {
            throw new IllegalStateException("must call init first");
        }
        return sDownloadConfig;
    }

    /**
     * A null config is rejected before anything is stored. The api is passed on without a check,
     * so a null api surfaces later when DownloadServer.getApi throws.
     */
    public static void init(DownloadConfig config, DownloadApi api) {
        if (config == null) {
            throw new IllegalArgumentException("DownloadConfig must not be null");
        }
        sDownloadConfig = config;
        DownloadServer.setApi(api);
    }
}
