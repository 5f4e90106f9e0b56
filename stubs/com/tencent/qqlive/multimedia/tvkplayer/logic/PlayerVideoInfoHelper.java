// plain stand-in for the TVK/ThumbPlayer player SDK: readies a video request before a play-address query
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

public class PlayerVideoInfoHelper {
    /**
     * Records the start position as the request's start config; the stand-in needs nothing else.
     */
    public static void prepare(TVKPlayerVideoInfo videoInfo, TVKUserInfo userInfo, long startPositionMs) {
        if (videoInfo != null) {
            videoInfo.addConfigMap("start_position", String.valueOf(startPositionMs));
        }
    }
}
