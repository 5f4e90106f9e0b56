/*
 * Immutable pair of read/write and connect timeout values, built by NetworkTimeoutPolicy from the
 * network type and only read through the getters.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class TimeoutConfig {

    private int readWriteTimeout;

    private int connectTimeout;

    TimeoutConfig(int readWrite, int connect) {
        this.readWriteTimeout = readWrite;
        this.connectTimeout = connect;
    }

    /**
     * 获取读写超时时间
     */
    int getReadWriteTimeout() {
        return readWriteTimeout;
    }

    /**
     * 获取连接超时时间
     */
    int getConnectTimeout() {
        return connectTimeout;
    }
}
