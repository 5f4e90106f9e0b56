// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

/** One media file on a track. */
public interface ITPMediaTrackClip {
    String getUrl();

    void setOriginalDurationMs(long durationMs);

    long getOriginalDurationMs();
}
