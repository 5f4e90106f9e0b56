/*
 * Builds the downloader's shared components once from a config and hands them out. The executor,
 * connection manager and DNS manager come from the config when it sets them and fall back to
 * defaults otherwise. The buffer cache and connectivity monitor are always created here, and the
 * dispatcher is the process-wide CallDispatcher. newConnection and connConfigurator return a new
 * object on each call, so each caller gets its own connection and retry state.
 */
package com.tencent.tkd.downloader.core;

import android.content.Context;

import com.tencent.tkd.downloader.TkdDownloaderConfig;
import com.tencent.tkd.downloader.buffer.BufferCache;
import com.tencent.tkd.downloader.buffer.BufferProvider;
import com.tencent.tkd.downloader.component.DownloadComponents;
import com.tencent.tkd.downloader.dns.DefaultDnsManager;
import com.tencent.tkd.downloader.dns.IDnsManager;
import com.tencent.tkd.downloader.network.ConnectivityMonitor;
import com.tencent.tkd.downloader.network.DefaultConnectionManager;
import com.tencent.tkd.downloader.network.IDownloadConnection;
import com.tencent.tkd.downloader.network.IDownloadConnectionManager;
import com.tencent.tkd.downloader.network.NetworkMonitor;
import com.tencent.tkd.downloader.utils.DownloadLog;
import com.tencent.tkd.downloader.utils.IDownloadLogger;

final class DownloadComponentsImpl implements DownloadComponents {

    private final Context context;
    private final int maxRedirects;
    private final int maxConcurrent;
    private final IDownloadExecutor executor;
    private final IDownloadConnectionManager connectionManager;
    private BufferProvider cache;
    private NetworkMonitor networkStatus;
    private final IDnsManager dnsManager;

    public DownloadComponentsImpl(Context context, TkdDownloaderConfig config) {
        this.cache = new BufferCache();

        // log
        IDownloadLogger logger = config.logger;
        // A null logger leaves DownloadLog's current logger in place.
        if (null != logger) {
            DownloadLog.setLogger(logger);
        }

        // Both limits are copied as given, with no range check, so zero or negative values pass
        // through unchanged.
        this.maxRedirects = config.maxRedirectedTimes;
        this.maxConcurrent = config.maxDownloadCountSameTime;

        // Executor
        this.executor = config.executor == null ?
                DownloadExecutors.getExecutor() : config.executor;

        // ConnectionManager
        this.connectionManager = config.connectionManager == null ?
                new DefaultConnectionManager() : config.connectionManager;

        // DnsManager
        this.networkStatus = new ConnectivityMonitor(context);
        // The monitor is created on the line before because the default DNS manager is built on
        // it; a DNS manager supplied by the config does not receive it.
        this.dnsManager = config.dnsManager == null ? new DefaultDnsManager(this.networkStatus) : config.dnsManager;
        this.context = context;
    }

    @Override
    public int maxRedirects() {
        return maxRedirects;
    }

    @Override
    public int maxConcurrent() {
        return maxConcurrent;
    }

    @Override
    public BufferProvider bufferCache() {
        return cache;
    }

    @Override
    public IDownloadExecutor executor() {
        return executor;
    }

    @Override
    public DownloadNotifier dispatcher() {
        return CallDispatcher.getInstance();
    }

    @Override
    public NetworkMonitor networkStatus() {
        return this.networkStatus;
    }

    @Override
    public IDownloadConnection newConnection() {
        return connectionManager.newDownloadConnection();
    }

    @Override
    public IDnsManager dnsManager() {
        return this.dnsManager;
    }

    @Override
    public RetryPolicy connConfigurator() {
        // A new instance on every call, each with its own retry count and speed measurements.
        return new DownloadConnConfigurator();
    }
}
