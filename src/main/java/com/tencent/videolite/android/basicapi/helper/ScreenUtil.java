/*
 * Converts dp to pixels and reports the screen's short and long sides. It uses display metrics
 * captured once, at class load, from BasicConfig's context, so that context must exist before the
 * class is first used.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * 有关屏幕属性的工具类
 */
public class ScreenUtil {
    private static Context appContext = BasicConfig.getContext().getApplicationContext();
    private static DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();

    /**
     * Unit codes other than dp, sp, 6 and 7 fall through and return 0.
     */
    private static float convertDimension(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, value, metrics);
            case 6:
                // px 转 dp
                return value / metrics.density;
            case 7:
                // px 转 sp
                return value / metrics.scaledDensity;
        }
        return 0;
    }


    /**
     * 将dp的计量单位转换为px的计量单位
     */

    public static int dp2px(float dp) {

        float px = convertDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        // The cast truncates: 3 dp at density 2.75 gives 8.25, returned as 8.
        return (int) px;
    }

    /**
     * 返回较短的边
     */
    public static int getScreenShortSide() {
        return Math.min(displayMetrics.widthPixels,displayMetrics.heightPixels);
    }

    /**
     * 返回较长的边
     */
    public static int getScreenLongSide() {
        return Math.max(displayMetrics.widthPixels,displayMetrics.heightPixels);
    }

    public static  int getDimenOffset(int dimenRes) {
        // Reads from AppGlobals' context rather than the cached one. getDimensionPixelOffset
        // truncates the dimension to an int.
        return AppGlobals.getAppContext().getResources().getDimensionPixelOffset(dimenRes);
    }
}
