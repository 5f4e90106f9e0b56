/*
 * Supplies the Pangle reward SDK's red-package callbacks. Only the pendant click listener acts: a
 * click while logged out asks PangleLoginManager to start a login. Every other callback does
 * nothing or returns false.
 */
package com.tencent.qqlive.panglecomplex.module.reward.action;

import android.content.Context;

import com.bytedance.pangrowth.reward.DpSDKClickType;
import com.bytedance.pangrowth.reward.api.AbsRedPackageFunc;
import com.bytedance.pangrowth.reward.api.IPangrowthPendantClickListener;
import com.tencent.qqlive.panglecomplex.login.PangleLoginManager;

import java.util.Map;

public class PangleRewardCenterCallback extends AbsRedPackageFunc {
    private static final String TAG = "[PangleComplex]PangleRewardCenterCallback";

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        return (context, isLoggedIn) -> {
            // Returns true only on the logged-out path, after the login has been requested; a
            // logged-in click returns false without doing anything.
            if (!isLoggedIn) {
                PangleLoginManager.getInstance().doLogin();
                return true;
            }
            return false;
        };
    }

    @Override
    public boolean openSchema(Context context, String schema) {
        // Returns false for any schema and opens nothing.
        return false;
    }

    @Override
    public void clickMicroAppButton(Context context, String appId) {

    }

    @Override
    public void clickDPButton(Context context, DpSDKClickType clickType, Map<String, String> extra) {

    }
}
