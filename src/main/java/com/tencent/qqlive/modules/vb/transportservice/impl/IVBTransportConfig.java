/*
 * Contract for the switches and limits the transport layer reads: protocol toggles (QUIC, HTTPS,
 * HTTP/2, zero-RTT), DNS caching, QUIC failure and idle limits, connection pool sizing, plus the
 * sensitive-information data and a sink that receives sensitive-URL report events.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveReportEvent;

public interface IVBTransportConfig {

    boolean enableDynamicSo();

    boolean isEnableDnsCache();

    boolean isMainProcess();

    VBTransportSensitiveInfo getSensitiveInfo();

    void reportSensitiveUrl(VBTransportSensitiveReportEvent event);

    boolean isQUICProtocolEnabled();

    boolean isEnableQUICStatReport();

    boolean isHttpsEnable();

    boolean isHttp2Enable();

    boolean isEnableZeroRTT();

    int getQUICRequestAllowMaxFailCount();

    int getQUICIdleTimeoutMillis();

    boolean isEnableQUICAltSvcDetect();

    boolean isEnableRetryUseH2WhenQUICRequestFail();

    int getConnectionKeepAliveDuration();

    int getMaxIdleConnections();

    public boolean isEnableAlgorithmOptimize();

}
