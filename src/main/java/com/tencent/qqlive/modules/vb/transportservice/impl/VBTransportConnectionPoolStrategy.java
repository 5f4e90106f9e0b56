/*
 * Builds an OkHttp ConnectionPool sized from VBTransportConfig and logs the values it chose.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

class VBTransportConnectionPoolStrategy {


    public ConnectionPool createConnPool() {
        final int maxIdleConn = VBTransportConfig.getMaxIdleConnections();
        final int connKeepAliveDuration = VBTransportConfig.getConnectionKeepAliveDuration();
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", "setConnectConfig()"
                + " maxIdleConnections:" + maxIdleConn
                + ", connKeepAliveDuration:" + connKeepAliveDuration);
        // The keep-alive value is read as seconds. With the default config this gives 10 idle
        // connections, each kept for 90 seconds.
        return new ConnectionPool(maxIdleConn, connKeepAliveDuration, TimeUnit.SECONDS);
    }


}
