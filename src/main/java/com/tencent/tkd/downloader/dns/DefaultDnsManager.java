package com.tencent.tkd.downloader.dns;

import com.tencent.tkd.downloader.network.NetworkMonitor;

/**
 * The default DNS manager: leaves resolving to the system, for the network the monitor reports.
 */
public final class DefaultDnsManager implements IDnsManager {
    private final NetworkMonitor networkMonitor;

    public DefaultDnsManager(NetworkMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }
}
