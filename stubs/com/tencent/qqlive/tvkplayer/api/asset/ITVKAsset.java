// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.asset;

/** What the player plays: 1 online VOD by vid, 2 offline VOD by vid, 3 online VOD from a play xml, 4 live by pid, 5 live by sid, 6 a url. */
public interface ITVKAsset {
    int getAssetType();
}
