package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * The device's network state as the network service sees it. Constants are in declaration order, like
 * VBJCENetworkState's, so ordinal() matches between the two.
 */
public enum VBNetworkState {
    NETWORK_STATE_UNKNOWN,
    NETWORK_STATE_DISCONNECT,
    NETWORK_STATE_2G,
    NETWORK_STATE_3G,
    NETWORK_STATE_4G,
    NETWORK_STATE_5G,
    NETWORK_STATE_WIFI,
}
