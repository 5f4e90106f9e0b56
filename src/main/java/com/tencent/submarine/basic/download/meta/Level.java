/*
 * Network restriction per download; the builder's default comes from DownloadModule's config.
 */
package com.tencent.submarine.basic.download.meta;

/**
 * 下载水位调节
 */
public enum Level {
    WIFI_ONLY,
    ALL
}
