// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.baseinfo;

public class TVKPlatformInfo {
    /** The player's platform id, as TVKBaseInfo answers it. */
    public static String getPlatform() {
        return TVKBaseInfo.getPlatform();
    }
}
