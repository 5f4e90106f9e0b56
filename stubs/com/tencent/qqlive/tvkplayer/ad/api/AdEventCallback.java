// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.ad.api;

import java.util.HashMap;

/** Hooks on the ad events that happen before and while an ad plays. */
public interface AdEventCallback {
    void onPlayerOpenAd(AdTypes.AdInfo adInfo);

    void onAdSendCgiRequest(int adType, AdTypes.AdInfo adInfo);

    void onAdLoadFinish(int adType, AdTypes.AdInfo adInfo);

    void onAdCallPlayerOpen(int adType, AdTypes.AdInfo adInfo);

    void onAdOpen(int adType, AdTypes.AdInfo adInfo);

    void onAdPause(int adType, long duration);

    void onAdComplete(int adType, long duration);

    void onAdRequest(int adType, String stAdRequestString, AdTypes.AdInfo adInfo);

    void onAdPlayError(int adType, int player, int framework, AdTypes.AdError adError);

    void onAdReceived(int adType, long duration, HashMap<Integer, Object> playerParams, AdTypes.AdInfo adInfo);

    void onAdPrepared(int adType, long currentPosition, AdTypes.AdInfo adInfo);

    void onAdPlaying(int adType, long duration);

    void onAdCgiError(int adType, int errorCode, int errorMsg, AdTypes.AdError adError);

    void onAdDetailInfo(int adType, Object extraIsHasPlayerView);
}
