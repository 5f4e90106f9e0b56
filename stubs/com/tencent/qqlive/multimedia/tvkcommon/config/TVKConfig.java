// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.config;

public class TVKConfig {
    private static String channelId;
    private static String adChid;
    private static String platform;
    private static String qua;

    public static String getChannelId() {
        return channelId;
    }

    public static String getAdChid() {
        return adChid;
    }

    public static String getPlatform() {
        return platform;
    }

    public static String getQua() {
        return qua;
    }
}
