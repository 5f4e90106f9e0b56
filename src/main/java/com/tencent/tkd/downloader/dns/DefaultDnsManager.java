package com.tencent.tkd.downloader.dns;

import com.tencent.tkd.downloader.network.NetworkMonitor2;

/**
 * The default DNS manager: leaves resolving to the system, for the network the monitor reports.
 */
public final class DefaultDnsManager implements IDnsManager {
    private final NetworkMonitor2 networkMonitor;

    public DefaultDnsManager(NetworkMonitor2 networkMonitor) {
        this.networkMonitor = networkMonitor;
    }
}
