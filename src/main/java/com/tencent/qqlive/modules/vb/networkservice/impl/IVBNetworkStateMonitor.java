package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Watches network changes between start() and stop().
 */
interface IVBNetworkStateMonitor {
    void start();

    void stop();
}
