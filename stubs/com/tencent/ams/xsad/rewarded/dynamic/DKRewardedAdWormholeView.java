// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded.dynamic;

import android.content.Context;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.wormhole.DKWormholeView;
import com.tencent.ams.xsad.rewarded.RewardedAdData;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;

/**
 * The SDK's dynamic rewarded-ad card. With no dynamic engine it renders nothing; it keeps its data
 * and listener and never handles a back press.
 */
public class DKRewardedAdWormholeView extends DKWormholeView {
    private RewardedAdData mRewardData;
    private RewardedAdListener mRewardedAdListener;
    private String mActionButtonText;

    public DKRewardedAdWormholeView(Context context) {
        super(context, null, null);
    }

    public void setRewardData(RewardedAdData data) {
        mRewardData = data;
    }

    public void setRewardedAdListener(RewardedAdListener listener) {
        mRewardedAdListener = listener;
    }

    public boolean onBackPressed(DKEngine.BackPressHandler handler) {
        return false;
    }

    public void updateActionButtonText(String text) {
        mActionButtonText = text;
    }
}
