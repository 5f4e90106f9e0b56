// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.base;

public class TVKConfig {
    private static String appId;

    public static String getAppId() {
        return appId;
    }
}
