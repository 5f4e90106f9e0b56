package com.tencent.tkd.downloader.component;

import com.tencent.tkd.downloader.buffer.BufferProvider;
import com.tencent.tkd.downloader.core.DownloadNotifier;
import com.tencent.tkd.downloader.core.IDownloadExecutor;
import com.tencent.tkd.downloader.core.RetryPolicy;
import com.tencent.tkd.downloader.dns.IDnsManager;
import com.tencent.tkd.downloader.network.IDownloadConnection;
import com.tencent.tkd.downloader.network.NetworkMonitor;

/**
 * Interface, which describes download service global component
 */
public interface DownloadComponents {
    /**
     * Maximum redirects for downloading connection
     */
    int maxRedirects();

    /**
     * Maximum running tasks at the same time
     */
    int maxConcurrent();

    // bufferCache
    BufferProvider bufferCache();

    // execute
    IDownloadExecutor executor();

    // dispatcher
    DownloadNotifier dispatcher();

    // network
    NetworkMonitor networkStatus();

    // new connection
    IDownloadConnection newConnection();

    // dns manager
    IDnsManager dnsManager();

    // connection configurator
    RetryPolicy connConfigurator();

}
