// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.plugin;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/** The values the player sends with its events to its plugins (the ad manager among them). */
public class TVKEventParams {
    public static class OpenMediaEvent {
        public TVKPlayerVideoInfo videoInfo;
        public TVKUserInfo userInfo;
        public String definition;
        public long skipEndMilsec;
        public String flowId;
    }

    public static class VideoInfoEvent {
        public TVKNetVideoInfo netVideoInfo;
        public String definition;
        public TVKError error;
    }

    public static class PreparedEvent {
        public long durationMs;
    }

    public static class PlayerErrorEvent {
        private final TVKError error;

        public PlayerErrorEvent(TVKError error) {
            this.error = error;
        }

        public TVKError getError() {
            return error;
        }
    }

    public static class PlayerStopEvent {
        public boolean isEnabled;
    }

    public static class SeekParamsEvent {
        public long startPosition;
        public long endPosition;
    }
}
