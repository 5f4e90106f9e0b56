/*
 * Builds a new OkHttp connection pool on each call, keeping up to 12 idle connections for 80
 * seconds each.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

class VBConnectionPoolStrategy {
    private static final int MAX_IDLE_CONNECTION = 12;
    private static final int KEEP_ALIVE_DURATION = 80;

    public ConnectionPool createConnPool() {
        return new ConnectionPool(MAX_IDLE_CONNECTION,KEEP_ALIVE_DURATION, TimeUnit.SECONDS);
    }
}
