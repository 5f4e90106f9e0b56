/*
 * Immutable downloader settings produced by Builder, whose constructor copies each field once. The
 * redirect limit defaults to 5 and the concurrent download count to 3. The logger, executor,
 * connection manager and DNS manager stay null, and the downloader then uses its default component
 * for each.
 */
package com.tencent.tkd.downloader;

import com.tencent.tkd.downloader.core.IDownloadExecutor;
import com.tencent.tkd.downloader.dns.IDnsManager;
import com.tencent.tkd.downloader.network.IDownloadConnectionManager;
import com.tencent.tkd.downloader.utils.IDownloadLogger;

/**
 * Settings of the downloader. A null component means the downloader's default one.
 */
public final class TkdDownloaderConfig {
    public final IDownloadLogger logger;
    public final int maxRedirectedTimes;
    public final int maxDownloadCountSameTime;
    /**
     * Null here means the downloader uses its own executor.
     */
    public final IDownloadExecutor executor;
    public final IDownloadConnectionManager connectionManager;
    public final IDnsManager dnsManager;

    private TkdDownloaderConfig(Builder builder) {
        this.logger = builder.logger;
        this.maxRedirectedTimes = builder.maxRedirectedTimes;
        this.maxDownloadCountSameTime = builder.maxDownloadCountSameTime;
        this.executor = builder.executor;
        this.connectionManager = builder.connectionManager;
        this.dnsManager = builder.dnsManager;
    }

    public static final class Builder {
        private IDownloadLogger logger;
        /**
         * Defaults that hold when the builder leaves these fields alone.
         */
        private int maxRedirectedTimes = 5;
        private int maxDownloadCountSameTime = 3;
        private IDownloadExecutor executor;
        private IDownloadConnectionManager connectionManager;
        private IDnsManager dnsManager;

        public TkdDownloaderConfig build() {
            return new TkdDownloaderConfig(this);
        }
    }
}
