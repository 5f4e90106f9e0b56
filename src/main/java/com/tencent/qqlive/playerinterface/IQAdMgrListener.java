/*
 * Every callback except onGetPlayerPosition takes the ad type first, so one listener serves all ad
 * kinds. All but two are notifications without a result; onGetPlayerPosition and onCustomCommand
 * return values to the ad manager.
 */
package com.tencent.qqlive.playerinterface;

import java.util.List;

/**
 * What the in-player ad manager tells the player: request, receipt, playback, clicks and
 * errors of its ads, and the player position it asks for.
 */
public interface IQAdMgrListener {

    void onAdCallPlayerOpen(int adType, QAdExtraInfo adExtraInfo);

    void onAdCompletion(int adType, long playTime);

    void onAdDownloaded(int adType);

    /**
     * onAdError and onAdPlayError carry the same error group, error type and QAdErrorInfo details.
     */
    void onAdError(int adType, int errorGroup, int errorType, QAdErrorInfo qAdErrorInfo);

    void onAdLoadFinish(int adType, QAdExtraInfo adExtraInfo);

    void onAdOpen(int adType, QAdExtraInfo adExtraInfo);

    void onAdPause(int adType, long playTime);

    void onAdPlayError(int adType, int errorGroup, int errorType, QAdErrorInfo qAdErrorInfo);

    void onAdPlaying(int adType, long playTime);

    void onAdPrepared(int adType, long playTime, QAdExtraInfo adExtraInfo);

    /**
     * The total time comes before the played time.
     */
    void onAdProgressUpdate(int adType, long totalTime, long playTime);

    void onAdReceived(int adType, long playTime, List<QAdVideoItem> adVideoItemList, QAdExtraInfo adExtraInfo);

    void onAdRequestBegin(int adType, String cGIParam, QAdExtraInfo adExtraInfo);

    void onAdSendCgiRequest(int adType, QAdExtraInfo adExtraInfo);

    void onClickSkip(int adType, long playTime, boolean isAutoSkip, boolean isPlaying, int skipTimes);

    /**
     * The only callback that returns an object: the player's answer to a key and value sent by the
     * manager.
     */
    Object onCustomCommand(int adType, String key, Object value);

    void onDetailInfo(int adType, Object adCallBack);

    void onExitFullScreenClick(int adType);

    void onFinishAd(int adType);

    void onFullScreenClick(int adType);

    /**
     * Takes no ad type; the player answers with its current position.
     */
    long onGetPlayerPosition();

    void onLandingViewClosed(int adType);

    void onLandingViewWillPresent(int adType);

    void onMidAdCountDown(int adType, long playTime, long progress);

    void onMidAdCountDownCompletion(int adType);

    void onMidAdCountDownStart(int adType, long playTime, long progress);

    void onPauseAdApplied(int adType);

    void onResumeAdApplied(int adType);

    void onReturnClick(int adType, long totalTime);

    void onSwitchScrollAd(int adType, Object oldItem, Object newItem);

    void onWarnerTipClick(int adType);
}
