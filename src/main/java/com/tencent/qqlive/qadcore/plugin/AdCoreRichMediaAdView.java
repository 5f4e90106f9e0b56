/*
 * Host-side contract that the rich media page drives. Through it the page reads ad and playback
 * state as strings and numbers, steers the host video and the splash countdown, and reports view
 * and click pings and page lifecycle events back.
 */
package com.tencent.qqlive.qadcore.plugin;

/**
 * 富媒体广告的宿主：MRAID 页面通过它读取广告与播放信息、控制视频、上报曝光点击并通知页面状态。
 */
public interface AdCoreRichMediaAdView {
    String getAnchorInfoJson();

    String getParams();

    String getUserKey();

    float getVideoPlayedProgress();

    int getPlayedPosition();

    void seekVideo(int seekPosition);

    void pause();

    void resume();

    void setRichmediaVideoPlaying(boolean isRichmediaVideoPlay);

    void viewMore(String ptag);

    void openCanvasAd(String link);

    void removeRichAd();

    void setObjectViewable(int objectType, boolean enableVisibility);

    void getUrlsForVids(String[] vids, String callback);

    void richMediaViewPing();

    void richMediaClickPing(boolean needThirdPartyClickUrls);

    void onRichMediaPageLoaded();

    void onH5StageReady();

    void onH5SkipAd();

    void cancelSplashAdCountdown();
}
