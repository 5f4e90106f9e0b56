// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.ad.api;

import java.util.HashMap;

/** The app's listener to the player's ad events. */
public interface AdListener {
    void onPlayerOpenAd(AdTypes.AdInfo adInfo);

    void onAdSendCgiRequest(int adType, AdTypes.AdInfo adInfo);

    void onAdLoadFinish(int adType, AdTypes.AdInfo adInfo);

    void onAdCallPlayerOpen(int adType, AdTypes.AdInfo adInfo);

    void onAdWarnerTipClick(int adType);

    void onLandingViewWillPresent(int adType);

    void onLandingViewClosed(int adType);

    void onAdClicked(int adType);

    void onAdVolumeChange(int adType);

    void onAdCloseClick(int adType);

    void onAdOpen(int adType, AdTypes.AdInfo adInfo);

    void onAdPause(int adType, long duration);

    void onAdComplete(int adType, long duration);

    void onAdExitFullScreenClick(int adType);

    void onAdRequest(int adType, String stAdRequestString, AdTypes.AdInfo adInfo);

    void onAdPlayError(int adType, int player, int framework, AdTypes.AdError adError);

    void onAdFullScreenClick(int adType);

    void onAdReceived(int adType, long duration, HashMap<Integer, Object> playerParams, AdTypes.AdInfo adInfo);

    void onAdPositionUpdate(int adType, long currentPosition, long duration);

    void onAdReturnClick(int adType);

    void onAdPrepared(int adType, long currentPosition, AdTypes.AdInfo adInfo);

    void onAdPlaying(int adType, long duration);

    void onAdSkipClick(int adType);

    void onAdCgiError(int adType, int errorCode, int errorMsg, AdTypes.AdError adError);

    void onAdDetailInfo(int adType, Object extraIsHasPlayerView);

    void onAdPlayReport(int adType, long duration, long errorCode);

    void onAdPlayInfo(int adType, int duration, boolean isFull, boolean isContinuePlay, int adPlayCount);

    void onAdInteraction(int adType, int afterTimeout, Object viewRect, Object imeData);

    Object handleAdCommand(String command, Object extraData);
}
