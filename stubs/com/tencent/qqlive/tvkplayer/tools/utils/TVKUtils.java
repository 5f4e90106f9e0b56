// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.utils;

public class TVKUtils {
    /** The device's decoding level; the stand-in plays nothing and answers the lowest, 0. */
    public static int getPlayerLevel() {
        return 0;
    }
}
