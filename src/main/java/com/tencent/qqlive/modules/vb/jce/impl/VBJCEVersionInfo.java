/*
 * Static access point for app version data, read through whichever IVBJCEVersionInfo was last
 * passed to setVersionInfoImpl. Until then, or after null is passed, each getter returns a fixed
 * fallback instead of failing.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

class VBJCEVersionInfo {

    private static final int DEFAULT_APPID = 1000005;

    private static IVBJCEVersionInfo sVersionInfo;

    public static int getAppId() {
        if (sVersionInfo == null) {
            return DEFAULT_APPID;
        }
        return sVersionInfo.getAppId();
    }

    public static String getChannelId() {
        // The int channel id is turned into text by concatenation, so 42 becomes "42"; with no
        // implementation the result is the empty string.
        String channelId = "";
        if (sVersionInfo != null) {
            channelId = "" + sVersionInfo.getChannelId();
        }
        return channelId;
    }

    public static String getPlatformVersion() {
        if (sVersionInfo == null) {
            return "";
        }
        return sVersionInfo.getPlatformVersion();
    }

    public static int getVersionCode() {
        if (sVersionInfo == null) {
            return 0;
        }
        return sVersionInfo.getVersionCode();
    }

    public static String getVersionName() {
        if (sVersionInfo == null) {
            return "";
        }
        return sVersionInfo.getVersionName();
    }

    public static void setVersionInfoImpl(IVBJCEVersionInfo VersionInfo) {
        sVersionInfo = VersionInfo;
    }
}
