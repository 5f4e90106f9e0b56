// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

public class TPPlayerDetailInfo {
    /** 0: the player's start time (timeSince1970Ms). */
    public int type;
    public long timeSince1970Ms;
}
