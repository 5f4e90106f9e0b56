// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.ad.api;

import java.util.HashMap;

/** What the player's ad manager tells the player about its ads; types are the player's ad types. */
public interface AdCallback {
    void onPlayerOpenAd(AdReportData.AdStartTimeHolder holder);

    void onAdRequestBegin(int type, String vid, AdReportData.AdOpenTimeInfo info);

    void onAdOpen(int type, AdReportData.AdOpenTimeInfo info);

    void onAdCallPlayerOpen(int type, AdReportData.AdOpenTimeInfo info);

    void onAdSendCgiRequest(int type, AdReportData.AdOpenTimeInfo info);

    void onAdLoadFinish(int type, AdReportData.AdOpenTimeInfo info);

    void onAdReceived(int type, long allDuration, HashMap<Integer, Object> items, AdReportData.AdOpenTimeInfo info);

    void onAdPrepared(int type, long allDuration, AdReportData.AdOpenTimeInfo info);

    void onAdPlaying(int type, long timePlayed);

    void onAdPaused(int type, long playTime);

    void onAdCompletion(int type, long timePlayed);

    void onAdDownloaded(int type);

    void onAdReturn(int type, long playTime);

    void onAdFinish(int type);

    void onAdFullScreen(int type);

    void onAdSmallScreen(int type);

    void onAdWarnerTipClick(int type);

    void onLandingViewPresent(int type);

    void onLandingViewClosed(int type);

    void onAdRequestPauseMainVideo(int type);

    void onAdRequestResumeMainVideo(int type);

    void onAdError(int type, int errorType, int errorCode, AdReportData.AdErrorReport report);

    void onAdPlayError(int type, int errorType, int errorCode, AdReportData.AdErrorReport report);

    void onClickSkip(int type, int playSec, boolean pause, boolean muted, int playTime);

    void onMidAdCountDownStart(int type, long timeInMill, long allDurationMills);

    void onMidAdCountDown(int type, long timeInMill, long allDurationMills);

    void onMidAdCountDownCompletion(int type);

    void onSwitchScrollAd(int type, int status, Object errorInfo, Object data);

    void onAdDetailInfo(int type, Object data);

    Object onCustomCommand(String command, Object extraInfo);
}
