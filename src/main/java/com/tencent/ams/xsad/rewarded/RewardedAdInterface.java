/*
 * A contract for a rewarded ad. loadAd takes parameters and reports to a RewardedAdLoadListener,
 * and showAd plays the ad in an Activity with a listener and a starting volume. The other methods
 * control playback and expose the ad's state, view, data and played time.
 */
package com.tencent.ams.xsad.rewarded;

import android.app.Activity;

import com.tencent.ams.xsad.rewarded.view.RewardedAdController;

public interface RewardedAdInterface {
    void loadAd(RewardedAd.LoadAdParams adParams, RewardedAdLoadListener adLoadListener);

    /**
     * 展示视频广告
     *
     * @param activity   当前视频广告播放所在的activity
     * @param adListener 广告监听器
     * @param volume     默认声量
     */
    void showAd(Activity activity, RewardedAdListener adListener, float volume);

    void pauseAd();

    void resumeAd();

    void onBackPressed();

    void clear();

    RewardedAdController getAdView();

    boolean isLoaded();

    boolean isShowing();

    RewardedAdData getAdData();

    RewardedAd.LoadAdParams getLoadAdParams();

    long getPlayedDuration();
}
