/*
 * Source-only constant groups: string ids for splash elements and the int codes reported for a
 * slide check's result.
 */
package com.tencent.qqlive.qadsplash.report.vr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdSplashConfigDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdSplashElementId {
        String AD_ICON = "ad_icon";
        String AD_SLIDE = "ad_slide";
        String BANNER = "ad_banner";
        String CLOSE = "close";
        String POSTER = "poster";
        String SKIP_BUTTON = "ad_skip";
    }
    /**
     * Success is 1 and failure is 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlideResult {
        int SLIDE_RESULT_SUCCESS = 1; // 滑动判定结果：成功
        int SLIDE_RESULT_FAIL = 0; // 滑动判定结果：失败
    }
}
