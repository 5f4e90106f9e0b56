// plain stand-in for the TVK/ThumbPlayer player SDK: without the player's download service a
// preload task is taken and given an id, and never answered
package com.tencent.qqlive.tvkplayer.standin;

import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class TVKStandInPreloadMgr implements ITVKPreloadMgr {
    private final AtomicInteger nextId = new AtomicInteger();

    @Override
    public int preload(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, PreloadParam param,
            IPreloadListener listener) {
        return nextId.incrementAndGet();
    }

    @Override
    public void stopPreload(int preloadId) {
    }
}
