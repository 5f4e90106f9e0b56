// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public interface ITVKPlayerEventListener {
    void onPlayerEvent(ITVKMediaPlayer player, PlayerEvent event, EventParams params);

    enum PlayerEvent {
        PLAYER_EVENT_AD_PREPARING,
        PLAYER_EVENT_AD_PREPARED,
        PLAYER_EVENT_AD_PLAYING,
        PLAYER_EVENT_AD_PAUSED,
        PLAYER_EVENT_AD_STOPED,
        PLAYER_EVENT_AD_COMPLETE,
        PLAYER_EVENT_AD_ERROR,
        PLAYER_EVENT_VIDEO_PREPARING,
        PLAYER_EVENT_VIDEO_PREPARED,
        PLAYER_EVENT_VIDEO_PLAYING,
        PLAYER_EVENT_VIDEO_PAUSED,
        PLAYER_EVENT_VIDEO_COMPLETE,
        PLAYER_EVENT_VIDEO_STOPED,
        PLAYER_EVENT_VIDEO_ERROR,
        PLAYER_EVENT_FIRST_VIDEO_FRAME_RENDERED
    }

    /** What the player knows about the video at the event; the stand-in has no video info. */
    class EventParams {
        public TVKNetVideoInfo netVideoInfo;
    }
}
