/*
 * Defines the callback fired when a splash ad is shown, with the kind of ad limited to the
 * SplashAdType constants below.
 */
package com.tencent.qqlive.qadsplash.splash;

import androidx.annotation.IntDef;

public interface IQADSplashAdShowListener {
    /**
     * 开屏广告展现时回调
     * @param type 参考 {@link SplashAdType}
     */
    void onAdShow(@SplashAdType int type);

    /**
     * 开屏广告类型
     */
    @IntDef({SplashAdType.NO_AD, SplashAdType.PIC, SplashAdType.VIDEO, SplashAdType.RICH_MEDIA})
    @interface SplashAdType{

        // Marks the no-ad case, below the 0 to 2 range used by the shown kinds.
        int NO_AD = -1;
        /**
         * 展现图片开屏
         */
        int PIC = 0;
        /**
         * 展现视频开屏
         */
        int VIDEO = 1;

        /**
         * 展现富媒体开屏
         */
        int RICH_MEDIA = 2;
    }
}
