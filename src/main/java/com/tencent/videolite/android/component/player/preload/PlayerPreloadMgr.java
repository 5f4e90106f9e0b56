/*
 * A lazily created singleton that starts and stops background video preloads through the media
 * SDK's cache manager. The cache manager is taken from TVKSDKMgr's proxy factory when the instance
 * is built. If no factory is available, every preload returns -1 and stopPreload does nothing.
 * preloadVideo returns the id given by the cache manager, and passing that id to stopPreload
 * cancels the preload.
 */
package com.tencent.videolite.android.component.player.preload;

import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKProxyFactory;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.common.LazyValue;

public class PlayerPreloadMgr {

    /**
     * Stays null when the proxy factory was missing at construction; this class never tries to
     * create it again.
     */
    private ITVKCacheMgr cacheMgr;

    /**
     * Builds the instance on the first getInstance call; the create parameters are ignored.
     */
    private static LazyValue<PlayerPreloadMgr> factory =
            new LazyValue<PlayerPreloadMgr>() {

                @Override
                protected PlayerPreloadMgr create(Object... params) {
                    return new PlayerPreloadMgr();
                }
            };

    public static PlayerPreloadMgr getInstance() {
        return factory.get();
    }

    private PlayerPreloadMgr() {
        if (cacheMgr == null) {
            ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
            if (proxyFactory != null) {
                cacheMgr = proxyFactory.createCacheMgr();
            }
        }
    }

    /**
     * Returns -1 when there is no cache manager or the video is null; otherwise returns the cache
     * manager's id unchanged. The preHead flag and the video's skip start are passed straight
     * through to preLoadVideoById.
     */
    public int preloadVideo(final VideoInfo videoInfo, boolean preHead) {
        if (cacheMgr == null) {
            TraceLog.illegalTrace("FeedPlayer_Preload", "", "CacheMgr is null");
            return -1;
        }
        if (videoInfo == null) {
            TraceLog.trace("FeedPlayer_Preload", "", "videoInfo is null");
            return -1;
        }
        // The caller's VideoInfo is changed here: its quality is set to 99, and the same value is
        // sent as the defnsrc request parameter.
        videoInfo.setVideoQuality(99);
        TVKPlayerVideoInfo tvkInfo = new TVKPlayerVideoInfo();
        tvkInfo.setVid(videoInfo.getVid());
        tvkInfo.addAdRequestParamMap("defnsrc", String.valueOf(99));
        // The current and referring page ids from StatsFacade go into the ad request parameters.
        tvkInfo.addAdRequestParamMap("pageId", StatsFacade.getCurrentPageId());
        tvkInfo.addAdRequestParamMap("refer_pageId", StatsFacade.getRefPageId());
        // Falls back to an empty definition name when the video has no definition.
        String defn = videoInfo.getDefinition() != null ? videoInfo.getDefinition().getMatchedName() : "";

        TraceLog.trace("FeedPlayer_Preload", "", "start preload : " + videoInfo.getVid() + ", def : " + defn);
        return cacheMgr.preLoadVideoById(AppGlobals.getAppContext(), null, tvkInfo,
                defn, preHead, videoInfo.getVideoSkipStart(), -1L);
    }

    public void stopPreload(int preloadId) {
        // -1 is the failure value from preloadVideo, so a failed preload's id can be passed in and
        // is simply ignored.
        if (preloadId == -1) {
            return;
        }
        if (cacheMgr == null) {
            return;
        }
        PlayerTracer.infoWithTag("PlayerTrace_Preload", "", "stop preload : " + preloadId);
        cacheMgr.stopPreloadById(preloadId);
    }
}
