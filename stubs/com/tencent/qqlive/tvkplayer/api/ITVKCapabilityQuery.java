// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

/** What the device's decoders can play. */
public interface ITVKCapabilityQuery {
    int getHevcLv();
}
