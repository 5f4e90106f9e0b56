// plain stand-in for the TVK/ThumbPlayer player SDK (the older API): the preload cache
package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.content.Context;

public interface ITVKCacheMgr {
    int preLoadVideoById(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            boolean preHead, long startPositionMs, long skipEndPositionMs);

    void stopPreloadById(int preloadId);
}
