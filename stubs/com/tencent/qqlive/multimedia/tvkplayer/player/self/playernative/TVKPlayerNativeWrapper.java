// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative;

/** Without the native player core no core version is known. */
public class TVKPlayerNativeWrapper {
    public static String getPlayerCoreVersion() {
        return "";
    }
}
