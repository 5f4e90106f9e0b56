/*
 * Picks read/write and connect timeouts from the current network type, logs the choice and returns
 * them as a TimeoutConfig.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class NetworkTimeoutPolicy {

    private static final String TAG = "NXNetwork_Transport_HttpImpl";

    /**
     * 根据网络类型获取超时时间
     */
    TimeoutConfig getTimeoutConfig(VBTransportNetworkState state) {

        // These defaults apply to any state without a case below, such as disconnect or an
        // unlisted type; the values carry no unit here.
        int readWriteTimeout = 30;
        int connectTimeout = 20;

        // 5G and WiFi get the shortest limits (10 and 5), and 4G and 3G get 20 and 10; a null
        // state throws NullPointerException from the switch.
        switch (state) {
            case NETWORK_STATE_5G: {
                readWriteTimeout = 10;
                connectTimeout = 5;
                break;
            }
            case NETWORK_STATE_WIFI: {
                readWriteTimeout = 10;
                connectTimeout = 5;
                break;
            }
            case NETWORK_STATE_4G: {
                readWriteTimeout = 20;
                connectTimeout = 10;
                break;
            }
            case NETWORK_STATE_3G: {
                readWriteTimeout = 20;
                connectTimeout = 10;
                break;
            }
            default:
                break;
        }

        LogBridge.logMsg(TAG,"setTimeOutConfig() network state:" + state +",readWrite timeout:"+ readWriteTimeout + ",connect timeout:"+ connectTimeout);

        TimeoutConfig timeoutConfig = new TimeoutConfig(readWriteTimeout, connectTimeout);

        return timeoutConfig;
    }
}
