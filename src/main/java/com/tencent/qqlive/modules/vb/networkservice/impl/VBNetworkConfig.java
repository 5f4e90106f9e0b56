/*
 * Static facade over one injected IVBNetworkConfig that supplies client and server addresses, the
 * domain, the operator type and the dual-race switch; getTimeStamp alone bypasses it.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.os.SystemClock;

class VBNetworkConfig {

    /**
     * Null until setConfigImpl runs; before then, every getter except getTimeStamp throws
     * NullPointerException.
     */
    private static IVBNetworkConfig sConfigImpl;

    public static void setConfigImpl(IVBNetworkConfig configImpl) {
        VBNetworkConfig.sConfigImpl = configImpl;
    }

    public static String getClientV4Ip() {
        return sConfigImpl.getClientV4Ip();
    }

    public static String getClientV6Ip() {
        return sConfigImpl.getClientV6Ip();
    }

    public static String getServerDomain() {
        return sConfigImpl.getServerDomain();
    }

    public static String getServerDefaultV4IP() {
        return sConfigImpl.getServerV4Ip();
    }

    public static String getServerDefaultV6IP() {
        return sConfigImpl.getServerV6Ip();
    }

    public static int getOperatorType() {
        return sConfigImpl.getOperatorType();
    }

    public static long getTimeStamp() {
        // Milliseconds since boot, including deep sleep, so it measures intervals, not wall-clock
        // time.
        return SystemClock.elapsedRealtime();
    }

    public static boolean isDualRaceEnable(){
        return sConfigImpl.isDualRaceEnable();
    }

}
