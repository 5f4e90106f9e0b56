/*
 * Declares what a rewarded-ad display component must offer. It shows an ad into an Activity with a
 * success or failure callback, exposes its root, close and mute views, and reports its display
 * type and played duration. It also receives unlock and landing-page notifications, pause and
 * resume requests, and back presses.
 */
package com.tencent.ams.xsad.rewarded.view;

import android.app.Activity;
import android.view.View;

import com.tencent.ams.xsad.rewarded.RewardAdUnlockResult;
import com.tencent.ams.xsad.rewarded.RewardedAdData;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;

import org.json.JSONObject;

public interface RewardedAdController
{
    void show(Activity activity, RewardedAdData rewardedAdData, OnShowAdListener listener);

    View getView();

    View getCloseView();

    View getMuteView();

    @DisplayType
    int getDisplayType();

    void setRewardedAdListener(RewardedAdListener listener);

    void updateActionButtonText(String text);

    void notifyUnlockStatus(RewardAdUnlockResult result);

    void notifyOpenLandingPage(boolean isSuccess, JSONObject params);

    void notifyCloseLandingPage(boolean isSuccess, JSONObject params);

    void pausePlay(boolean force);

    void resumePlay(boolean force);

    void onBackPressed();

    long getPlayedDuration();

    /**
     * Allowed return values of getDisplayType, kept as plain ints 0 to 2.
     */
    @interface DisplayType
    {
        int UNKOWN = 0;
        int NATIVE = 1;
        int DYNAMIC = 2;
    }

    interface OnShowAdListener
    {
        void onSuccess();

        void onFailure();
    }
}
