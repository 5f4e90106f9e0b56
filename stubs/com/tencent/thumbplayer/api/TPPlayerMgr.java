// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

public class TPPlayerMgr {
    public static boolean isProxyEnable() {
        return false;
    }

    public static void setPropertyBool(String key, boolean value) {
    }
}
