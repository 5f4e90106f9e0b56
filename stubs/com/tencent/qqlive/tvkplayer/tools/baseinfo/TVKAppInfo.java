// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.baseinfo;

public class TVKAppInfo {
    private static String playerVersion = "";
    private static String platform = "";

    public static String getPlayerVersion() {
        return playerVersion;
    }

    public static String getPlatform() {
        return platform;
    }
}
