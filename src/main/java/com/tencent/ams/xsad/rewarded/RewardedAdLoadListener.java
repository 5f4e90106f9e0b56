/*
 * Callbacks that report when a rewarded ad starts loading, loads, or fails with an error.
 */
package com.tencent.ams.xsad.rewarded;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd ad);

    void onAdStartLoad(RewardedAd ad);

    void onAdFailedToLoad(RewardedAd ad, RewardedAdError error);
}
