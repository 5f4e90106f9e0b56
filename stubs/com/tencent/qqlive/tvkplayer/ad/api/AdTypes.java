// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.ad.api;

/** The ad info and error that the player hands its ad listener. */
public class AdTypes {
    public static class AdInfo {
    }

    public static class AdError {
    }
}
