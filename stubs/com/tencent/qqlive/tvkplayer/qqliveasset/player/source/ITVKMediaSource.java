// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

public interface ITVKMediaSource {
    boolean isValid();
}
