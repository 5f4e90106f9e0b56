/*
 * Immutable pair of a read/write timeout and a connection keep-alive timeout.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class VBTransportTimeoutInfo {
    private int mConnKeepAliveTimeout;
    private int mReadWriteTimeout;

    /**
     * Argument order is read/write first, then keep-alive.
     */
    public VBTransportTimeoutInfo(int readTimeout, int alive) {
        mReadWriteTimeout = readTimeout;
        mConnKeepAliveTimeout = alive;
    }

    public int getConnKeepAliveTimeout() {
        return mConnKeepAliveTimeout;
    }

    public int getReadWriteTimeout() {
        return mReadWriteTimeout;
    }
}
