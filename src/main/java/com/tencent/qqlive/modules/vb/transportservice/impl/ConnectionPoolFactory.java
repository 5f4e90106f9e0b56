/*
 * Builds an OkHttp connection pool from the transport config, replacing non-positive settings with
 * defaults.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * 创建连接池通用逻辑
 */
class ConnectionPoolFactory {

    ConnectionPool createConnectionPool(TransportConfig transportConfig) {
        int maxIdleConnections = transportConfig.getMaxIdleConnections();
        // For example, 0 idle connections becomes 10 and a keep-alive of -5 becomes 90; both
        // values are logged before the pool is created.
        maxIdleConnections = maxIdleConnections > 0 ? maxIdleConnections : 10;
        int keepAliveDuration = transportConfig.getKeepAliveDuration();
        keepAliveDuration = keepAliveDuration > 0 ? keepAliveDuration : 90;
        LogBridge.logInfo("NXNetwork_Transport_HttpImpl", "setConnectConfig() maxIdleConnections:" + maxIdleConnections +
                ", connKeepAliveDuration:" + keepAliveDuration);

        // The keep-alive value is read as seconds.
        return new ConnectionPool(maxIdleConnections, keepAliveDuration, TimeUnit.SECONDS);
    }
}
