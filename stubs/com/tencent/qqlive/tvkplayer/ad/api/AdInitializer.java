// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.ad.api;

/** Called by the player before its first ad to register the ads' player side. */
public interface AdInitializer {
    void init();
}
