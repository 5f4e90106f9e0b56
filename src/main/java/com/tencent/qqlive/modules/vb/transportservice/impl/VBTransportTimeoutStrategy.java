/*
 * Chooses both timeouts from the network state alone, logs the choice, and returns them in a new
 * VBTransportTimeoutInfo. The read/write value comes first, then the connect value.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Timeouts in seconds by network state: read/write and connect, 10/5 on Wi-Fi and 5G, 20/10 on
 * 4G and 3G, 30/20 otherwise.
 */
class VBTransportTimeoutStrategy {

    private static final String TAG = "NXNetwork_Transport_HttpImpl";

    VBTransportTimeoutInfo getTimeoutInfo(VBTransportNetworkState state) {
        // These defaults cover unknown, disconnected and 2G. They also cover a null state, because
        // null matches neither branch below.
        int readWriteTimeout = 30;
        int connectTimeout = 20;
        if (state == VBTransportNetworkState.NETWORK_STATE_5G || state == VBTransportNetworkState.NETWORK_STATE_WIFI) {
            readWriteTimeout = 10;
            connectTimeout = 5;
        } else if (state == VBTransportNetworkState.NETWORK_STATE_4G || state == VBTransportNetworkState.NETWORK_STATE_3G) {
            readWriteTimeout = 20;
            connectTimeout = 10;
        }
        VBTransportLog.i(TAG, "getTimeoutInfo() network state:" + state + ",readWrite timeout:" + readWriteTimeout
                + ",connect timeout:" + connectTimeout);
        return new VBTransportTimeoutInfo(readWriteTimeout, connectTimeout);
    }
}
