/*
 * Exposes device properties through static getters that delegate to an IVBJCEDeviceInfo installed
 * by setDeviceInfoImpl, and they fall back to 0 or an empty string until one is installed. IMEI
 * and IMSI work differently: they come from volatile caches that each call refreshes through
 * VBJCEExecutors, so a caller never waits on the provider for them.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

class VBJCEDeviceInfo {
    private static volatile String sIMEI = "";
    private static volatile String sIMSI = "";
    private static IVBJCEDeviceInfo sDeviceInfo = null;

    public VBJCEDeviceInfo() {
    }

    public static int getDensityDpi() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getDensityDpi();
    }

    public static String getDeviceId() {
        return sDeviceInfo == null ? "" : sDeviceInfo.getDeviceId();
    }

    public static String getDeviceModel() {
        return sDeviceInfo == null ? "" : sDeviceInfo.getDeviceModel();
    }

    public static int getDeviceType() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getDeviceType();
    }

    /**
     * Returns the value stored by an earlier refresh, so the first call yields an empty string.
     * VBJCEExecutors must already have an executor set, and each call queues one more refresh
     * task.
     */
    public static String getIMEI() {
        // 异步刷新，直接返回上次缓存的值
        VBJCEExecutors.execute(new Runnable() {
            @Override
            public void run() {
                sIMEI = (sDeviceInfo == null) ? "" : sDeviceInfo.getIMEI();
            }
        });
        return sIMEI;
    }

    public static String getIMSI() {
        // 异步刷新，直接返回上次缓存的值
        VBJCEExecutors.execute(new Runnable() {
            @Override
            public void run() {
                sIMSI = (sDeviceInfo == null) ? "" : sDeviceInfo.getIMSI();
            }
        });
        return sIMSI;
    }

    public static int getScreenHeight() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getScreenHeight();
    }

    public static int getScreenWidth() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getScreenWidth();
    }

    public static void setDeviceInfoImpl(IVBJCEDeviceInfo deviceInfo) {
        sDeviceInfo = deviceInfo;
    }
}
