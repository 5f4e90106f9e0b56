/*
 * Wraps AdCoreMraidAdView for the splash screen, passing the splash rich-media manager as its
 * controller and the service handler from AdEnvironment.
 */
package com.tencent.qqlive.qadsplash.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidAdView;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 开屏使用的 {@link AdCoreMraidAdView} 包装类
 */
@SuppressLint("ViewConstructor")
public class SplashMraidAdView extends AdCoreMraidAdView {
  public SplashMraidAdView(Context context, SplashRichMediaManager mraidController,
      boolean isSafe, boolean useX5) {
    // useX5 becomes the int the base class takes: 1 when true, 2 when false. The third argument is
    // always null and the sixth always true.
    super(context, mraidController, null, AdEnvironment.getServiceHandler(), isSafe, true, useX5 ?
        1 : 2);
    QAdLog.debug("QAdSplashMraidAdView", "QAdSplashMraidAdView --> Construct : isSafe = "
        + isSafe + " , useX5 = " + useX5);
  }
}
