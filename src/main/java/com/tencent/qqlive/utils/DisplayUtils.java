package com.tencent.qqlive.utils;

/**
 * dp to pixel conversions against the application's display.
 */
public class DisplayUtils {

    public static int dp2px(float dp) {
        return AppUIUtils.dip2px(dp);
    }

    public static int dip2px(float dp) {
        return AppUIUtils.dip2px(dp);
    }

    public static int dpToPx(float dp) {
        return AppUIUtils.dip2px(dp);
    }
}
