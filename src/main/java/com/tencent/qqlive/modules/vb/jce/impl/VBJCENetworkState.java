/*
 * Connection kinds delivered to IVBJCENetworkStateListener, which VBJCEInitTask forwards to
 * VBJCEHeaderConfig.setNetworkType.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

public enum VBJCENetworkState {

    NETWORK_STATE_UNKNOWN,        //未知网络
    NETWORK_STATE_DISCONNECT,     //网络断开
    NETWORK_STATE_2G,
    NETWORK_STATE_3G,
    NETWORK_STATE_4G,
    NETWORK_STATE_5G,
    NETWORK_STATE_WIFI,
}
