package com.tencent.tkd.downloader.core;

/**
 * Networks a task may download on. WIFI tasks wait for Wi-Fi; ALL_NETWORK tasks also run on a
 * mobile network; ONLY_WIFI tasks are never moved to a mobile network. Tasks store the ordinal.
 */
public enum NetworkPolicy {
    WIFI,
    ALL_NETWORK,
    ONLY_WIFI
}
