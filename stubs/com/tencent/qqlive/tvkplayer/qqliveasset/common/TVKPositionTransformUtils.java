// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.qqliveasset.common;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

/** No embedded ads are known, so positions stay as they are. */
public class TVKPositionTransformUtils {
    public static long dealStartPosWhenHasEmbeddedAd(long positionMs, TVKVodVideoInfo videoInfo) {
        return positionMs;
    }

    public static long dealEndPosWhenHasEmbeddedAd(long positionMs, TVKVodVideoInfo videoInfo) {
        return positionMs;
    }
}
