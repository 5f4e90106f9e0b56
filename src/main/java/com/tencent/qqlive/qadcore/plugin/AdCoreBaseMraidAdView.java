/*
 * Abstract FrameLayout base for MRAID ad views. Subclasses supply the page and implement script
 * injection, and ActiveType labels why the page went active or inactive.
 */
package com.tencent.qqlive.qadcore.plugin;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * MRAID 富媒体广告视图的基类：承载 MRAID 页面，向页面注入 js，并区分页面进入前后台的原因。
 */
public abstract class AdCoreBaseMraidAdView extends FrameLayout {

    /**
     * 页面变为活动/非活动的原因：应用切到后台、打开落地页、亮屏、锁屏。
     */
    public enum ActiveType {
        BACKGROUND,
        LANDING_PAGE,
        SCREEN_LIGTH,
        SCREEN_LOCK
    }

    public AdCoreBaseMraidAdView(Context context) {
        super(context);
    }

    /**
     * 在 MRAID 页面中执行一段 js。
     */
    public abstract void injectJavaScript(String javascript);
}
