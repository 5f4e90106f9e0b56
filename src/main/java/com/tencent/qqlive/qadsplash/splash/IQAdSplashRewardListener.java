package com.tencent.qqlive.qadsplash.splash;

/**
 * Shows the reward tips of a splash ad on the host page.
 */
public interface IQAdSplashRewardListener {

    void onRewardTips(String rewardTips, long duration);
}
