package com.tencent.qqlive.qadsplash.template;

import android.widget.FrameLayout;

/**
 * Gives the splash logo layout and where it sits; QAdSplashLogoManager inflates the layout and
 * adds it with these params.
 */
public interface ILogoGenerator {
    int getLogoViewId();

    FrameLayout.LayoutParams getLogoViewParams();
}
