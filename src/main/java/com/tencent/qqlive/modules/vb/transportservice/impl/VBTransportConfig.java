/*
 * Static facade that forwards each transport setting query to the one IVBTransportConfig
 * implementation held in a static field. getTimeStamp is the exception: it reads the monotonic
 * elapsed-realtime clock and does not touch the implementation. setConfigImpl must run before any
 * other method here, because every forwarding method dereferences sConfigImpl with no null check
 * and would throw NullPointerException.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveReportEvent;

class VBTransportConfig {


    /**
     * Shared process-wide by all callers. Replacing it through setConfigImpl changes the answers
     * of every later call, including pool sizing and DNS cache decisions.
     */
    private static IVBTransportConfig sConfigImpl;

    public static void setConfigImpl(IVBTransportConfig configImpl) {
        sConfigImpl = configImpl;
    }

    public static int getMaxIdleConnections() {
        return sConfigImpl.getMaxIdleConnections();
    }

    public static int getConnectionKeepAliveDuration() {
        return sConfigImpl.getConnectionKeepAliveDuration();
    }

    public static VBTransportSensitiveInfo getSensitiveInfo() {
        return sConfigImpl.getSensitiveInfo();
    }

    public static boolean isHttpsEnable() {
        return sConfigImpl.isHttpsEnable();
    }

    public static boolean isHttp2Enable() {
        return sConfigImpl.isHttp2Enable();
    }

    public static boolean isEnableDnsCache() {
        return sConfigImpl.isEnableDnsCache();
    }

    public static boolean enableDynamicSo() {
        return sConfigImpl.enableDynamicSo();
    }

    public static boolean isMainProcess() {
        return sConfigImpl.isMainProcess();
    }

    public static boolean isQUICProtocolEnabled() {
        return sConfigImpl.isQUICProtocolEnabled();
    }

    public static boolean isEnableQUICAltSvcDetect() {
        return sConfigImpl.isEnableQUICAltSvcDetect();
    }

    public static int getQUICRequestAllowMaxFailCount() {
        return sConfigImpl.getQUICRequestAllowMaxFailCount();
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores wall-clock
     * changes. The difference between two readings is therefore a reliable duration, as the DNS
     * error logging uses it.
     */
    public static long getTimeStamp() {
        return SystemClock.elapsedRealtime();
    }

    public static void reportSensitiveUrl(VBTransportSensitiveReportEvent event) {
        sConfigImpl.reportSensitiveUrl(event);
    }

}
