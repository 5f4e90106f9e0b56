package com.tencent.tkd.downloader.network;

/**
 * Tells the current network type and reports switches to its listeners.
 */
public interface NetworkMonitor {
    NetworkType getNetworkType();

    void addListener(NetworkListener listener);

    interface NetworkListener {
        void onNetworkSwitch(NetworkType networkType);
    }
}
