package com.tencent.qqlive.util;

import com.tencent.qqlive.report.videofunnel.funnelconstants.VideoFunnelConstant;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;

/**
 * Marks on a funnel info which scene an in-player ad was fetched in: the launch status
 * (is_first_call_page_detail), whether it was loaded ahead (if_pre_load) and the stage of that
 * ahead load the report is sent from (ad_post_source).
 */
public class VRFunnelSceneTypeUtils {

    /**
     * Requested with the page detail call forwarded from an outside launch.
     */
    public static void initOutLaunchSceneType(VideoFunnelInfo funnelInfo,
            @VideoFunnelConstant.AdPostSourceStatus int postSource) {
        initSceneType(funnelInfo, 1, 1, postSource);
    }

    /**
     * Taken from the offline (pre-downloaded) ads.
     */
    public static void initPreOfflineSceneType(VideoFunnelInfo funnelInfo,
            @VideoFunnelConstant.AdPostSourceStatus int postSource) {
        initSceneType(funnelInfo, 0, 1, postSource);
    }

    /**
     * Taken from the ads preloaded before play.
     */
    public static void initPreloadSceneType(VideoFunnelInfo funnelInfo,
            @VideoFunnelConstant.AdPostSourceStatus int postSource) {
        initSceneType(funnelInfo, 0, 1, postSource);
    }

    /**
     * Requested when the video plays.
     */
    public static void initRealTimeSceneType(VideoFunnelInfo funnelInfo) {
        initSceneType(funnelInfo, 0, 0, 0);
    }

    private static void initSceneType(VideoFunnelInfo funnelInfo, int launchStatus, int preloadStatus,
            int postSource) {
        if (funnelInfo == null) {
            return;
        }
        funnelInfo.setLaunchStatus(launchStatus);
        funnelInfo.setPreLoadAdStatus(preloadStatus);
        funnelInfo.setPostSourceStatus(postSource);
    }
}
