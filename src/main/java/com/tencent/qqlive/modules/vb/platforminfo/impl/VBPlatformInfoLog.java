/*
 * Forwards error and info log lines to one static IVBPlatformInfoLog set by setLogImpl, and drops
 * every line until it is set. Also holds tag constants built from the PlatformInfo_ prefix.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * VB Log适配类，代理其他Log实现
 */
class VBPlatformInfoLog {

    private static IVBPlatformInfoLog sPlatformInfoLog;

    public VBPlatformInfoLog() {
    }

    public static void e(String tag, String msg) {
        if(sPlatformInfoLog == null) {
            return;
        }
        sPlatformInfoLog.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if(sPlatformInfoLog == null) {
            return;
        }
        sPlatformInfoLog.i(tag, msg);
    }

    /**
     * Each tag is SERVICE_NAME plus a suffix; for example, VERSION_INFO becomes
     * "PlatformInfo_Version".
     */
    public static final String SERVICE_NAME = "PlatformInfo_";
    public static final String VERSION_INFO = SERVICE_NAME + "Version";
    public static final String DEVICE_INFO = SERVICE_NAME + "Device";
    public static final String SERVICE = SERVICE_NAME + "Version";

    /**
     * 设置日志内部使用实现
     * @param platformInfoLog 日志
     */
    public static void setLogImpl(IVBPlatformInfoLog platformInfoLog) {
        // Lines logged before this call are discarded, not buffered.
        VBPlatformInfoLog.sPlatformInfoLog = platformInfoLog;
    }
}
