/*
 * Starts the SDK holder with the app context and the caller's listener, then registers the reward
 * and video ad providers in the shared registry.
 */
package com.tencent.qqlive.panglead;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import ads.provider.AdProviderRegistry;

public class QAdPangleInitHelper {

    private static final String TAG = "[Pangle]QAdPangleInitHelper";

    public static void init(TTAdManagerHolder.QAdPangolinSdkInitListener listener) {
        QAdLog.i(TAG, "init");
        TTAdManagerHolder.INSTANCE.init(QADUtilsConfig.getAppContext(), listener);
        // Registration does not depend on what the listener reports.
        AdProviderRegistry.getInstance().registerProvider(new PangleRewardModuleProvider());
        AdProviderRegistry.getInstance().registerProvider(new PangleVideoAdModuleProvider());
    }

}
