// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded;

import android.view.View;

import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;

import org.json.JSONObject;

/**
 * What a rewarded ad tells its host while it is shown.
 */
public interface RewardedAdListener {

    class ClickInfo {
        public int clickArea;
        public View clickView;
        public float clickX;
        public float clickY;
        public float width;
        public float height;
    }

    interface SwitchAdCallback {
    }

    default void onModuleEvent(ModuleEvent event) {
    }

    void onAdShowFailed(RewardedAdError error);

    void onAdShowed();

    void onAdClicked(ClickInfo clickInfo);

    void onAdPlayStart();

    void onAdTick(int position);

    void onAdPlayFailed();

    void onAdPlayComplete();

    void onAdPlayResume();

    void onAdPlayPause();

    void onAdClosed(long playedDuration);

    void onAdCloseClicked();

    void onAdDialogClosed();

    void onDialogButtonShow(CloseTipDialog dialog, JSONObject extra);

    void onAdCloseDialogClicked(CloseTipDialog dialog, boolean isConfirmed);

    void onAdCloseDialogShowed(CloseTipDialog dialog);

    void onOriginalExposure();

    void onUserEarnedReward(RewardItem rewardItem);

    void onSwitchAd(int type, SwitchAdCallback callback);

    void onUserSetMute(boolean mute);
}
