package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * The device's network state as the transport module sees it. Constants are in declaration order, like
 * VBJCENetworkState's, so ordinal() matches between the two.
 */
public enum VBTransportNetworkState {
    NETWORK_STATE_UNKNOWN,
    NETWORK_STATE_DISCONNECT,
    NETWORK_STATE_2G,
    NETWORK_STATE_3G,
    NETWORK_STATE_4G,
    NETWORK_STATE_5G,
    NETWORK_STATE_WIFI,
}
