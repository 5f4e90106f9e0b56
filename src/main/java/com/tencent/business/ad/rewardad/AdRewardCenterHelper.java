package com.tencent.business.ad.rewardad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.qqlive.panglecomplex.QAdPangleComplexManager;
import com.tencent.submarine.routeannotation.LRouterFunction;

/**
 * The router's function target for "/openAdRewardCenter": opens the ad reward center from the
 * activity that routed the link (QAdPangleComplexManager checks its switch, the activity and its
 * own start).
 */
public class AdRewardCenterHelper {

    @LRouterFunction
    public void openAdRewardCenter(String path, Bundle params, Context context) {
        QAdPangleComplexManager.getInstance().openRewardCenter(context instanceof Activity ? (Activity) context : null);
    }
}
