/*
 * MRAID ad view for splash ads that wraps a rich-media view, forwards its flags to the core MRAID
 * view, and logs them.
 */
package com.tencent.qqlive.qadsplash.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreRichMediaAdView;
import com.tencent.qqlive.qadutils.AdLog;

@SuppressLint("ViewConstructor")
public class QAdSplashMraidAdView extends AdCoreMraidAdView {

    public QAdSplashMraidAdView(Context context, AdCoreRichMediaAdView lightInteractiveView, boolean isSafeClickEnabled, boolean isX5Enabled) {
        // The arguments passed are null, the handler from QADUtilsConfig, the safe-click flag, a
        // fixed true, and 1 when X5 is enabled, otherwise 2.
        super(context, lightInteractiveView, null, QADUtilsConfig.getServiceHandler(), isSafeClickEnabled, true, isX5Enabled ? 1 : 2);
        AdLog.debug("QAdSplashMraidAdView", "QAdSplashMraidAdView --> Construct : isSafe = " + isSafeClickEnabled + " , useX5 = " + isX5Enabled);
    }
}
