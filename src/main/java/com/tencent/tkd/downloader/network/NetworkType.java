package com.tencent.tkd.downloader.network;

/**
 * The network the device is on. QUEEN is a mobile network on a free-data plan, treated like WIFI.
 */
public enum NetworkType {
    NO_NETWORK,
    WIFI,
    MOBILE,
    QUEEN
}
