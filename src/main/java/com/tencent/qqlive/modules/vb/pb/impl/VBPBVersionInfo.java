/*
 * Forwards app, channel, platform and version queries to one process-wide IVBPBVersionInfo, which
 * is installed through setVersionInfoImpl and shared by every caller.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * Static facade over the installed IVBPBVersionInfo; until one is set, getters return "" or 0.
 */
class VBPBVersionInfo {
    /**
     * A later setVersionInfoImpl call replaces the instance, and passing null returns every getter
     * to its default.
     */
    private static IVBPBVersionInfo sVersionInfo;

    public static void setVersionInfoImpl(IVBPBVersionInfo versionInfoImpl) {
        sVersionInfo = versionInfoImpl;
    }

    public static int getAppId() {
        return sVersionInfo == null ? 0 : sVersionInfo.getAppId();
    }

    public static int getChannelId() {
        return sVersionInfo == null ? 0 : sVersionInfo.getChannelId();
    }

    public static int getPlatformId() {
        return sVersionInfo == null ? 0 : sVersionInfo.getPlatformId();
    }

    public static String getPlatformVersion() {
        return sVersionInfo == null ? "" : sVersionInfo.getPlatformVersion();
    }

    public static int getVersionCode() {
        return sVersionInfo == null ? 0 : sVersionInfo.getVersionCode();
    }

    public static String getVersionName() {
        return sVersionInfo == null ? "" : sVersionInfo.getVersionName();
    }
}
