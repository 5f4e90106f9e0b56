/*
 * Fixed-answer IVBTransportConfig. It turns HTTPS and HTTP/2 on, turns DNS result caching and QUIC
 * features off, and drops sensitive-URL report events.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveReportEvent;

public class VBTransportDefaultConfig implements IVBTransportConfig {

    @Override
    public int getMaxIdleConnections() {
        // Read by VBTransportConnectionPoolStrategy as the idle-connection limit of the OkHttp
        // pool.
        return 10;
    }

    @Override
    public int getConnectionKeepAliveDuration() {
        // Read as seconds by the connection pool, so idle connections are dropped after 90
        // seconds.
        return 90;
    }

    @Override
    public VBTransportSensitiveInfo getSensitiveInfo() {
        // Callers of VBTransportConfig.getSensitiveInfo receive null under this config.
        return null;
    }

    @Override
    public boolean isHttpsEnable() {
        return true;
    }

    @Override
    public boolean isHttp2Enable() {
        return true;
    }

    @Override
    public boolean isEnableDnsCache() {
        // false makes VBTransportDnsStrategy.cacheSystemDnsIfNeeded return early, even when the
        // strategy was built with caching support.
        return false;
    }

    @Override
    public boolean enableDynamicSo() {
        return true;
    }

    @Override
    public boolean isMainProcess() {
        return true;
    }

    @Override
    public boolean isEnableAlgorithmOptimize() {
        return false;
    }

    @Override
    public boolean isQUICProtocolEnabled() {
        return false;
    }

    @Override
    public boolean isEnableQUICAltSvcDetect() {
        return false;
    }

    @Override
    public boolean isEnableRetryUseH2WhenQUICRequestFail() {
        return false;
    }

    @Override
    public int getQUICRequestAllowMaxFailCount() {
        return 0;
    }

    @Override
    public int getQUICIdleTimeoutMillis() {
        // 90 * 1000 milliseconds is 90 seconds, the same span as the connection keep-alive.
        return 90 * 1000;
    }

    @Override
    public boolean isEnableZeroRTT() {
        return false;
    }

    @Override
    public boolean isEnableQUICStatReport() {
        return false;
    }

    /**
     * Empty body, so any reported event is discarded.
     */
    @Override
    public void reportSensitiveUrl(VBTransportSensitiveReportEvent event) {

    }
}
