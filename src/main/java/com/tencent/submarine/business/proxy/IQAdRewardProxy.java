/*
 * Loads a reward ad for an activity from video type, unlock count, vid and cid. Progress, request
 * end and closing are reported through a listener that may be null; closeRewardAd dismisses the
 * ad.
 */
package com.tencent.submarine.business.proxy;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IQAdRewardProxy {
    void loadRewardAd(@NonNull Activity activity, int videoType, int unlockCount, String vid, String cid, @Nullable RewardAdListener listener);

    void closeRewardAd();

    interface RewardAdListener {
        void onEvent(String status);

        void onRequestFinish();

        void onAdClosed();
    }
}
