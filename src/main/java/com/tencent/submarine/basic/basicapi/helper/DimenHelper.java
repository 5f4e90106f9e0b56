package com.tencent.submarine.basic.basicapi.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.injector.Config;

/**
 * 像素，屏幕相关
 */
public class DimenHelper {

    /**
     * 1 and 2 equal TypedValue.COMPLEX_UNIT_DIP and COMPLEX_UNIT_SP, so they pass straight to
     * TypedValue.applyDimension. 6 and 7 lie outside TypedValue's 0–5 units.
     */
    private static final int DP_TO_PX = 1;
    private static final int SP_TO_PX = 2;
    private static final int PX_TO_DP = 6;
    private static final int PX_TO_SP = 7;
    /**
     * Resolved when the class is first used, so BasicConfig.init must have run; otherwise
     * getContext() is null and class initialisation fails.
     */
    private static final Context mContext = BasicConfig.getContext().getApplicationContext();
    private static final DisplayMetrics mMetrics = mContext.getResources().getDisplayMetrics();

    /**
     * 返回屏幕宽度 单位px
     *
     * @return px
     */
    public static int screenWidth() {
        return mMetrics.widthPixels;
    }

    /**
     * 返回屏幕宽高中较小的一边 单位px
     *
     * @return px
     */
    public static int getRealScreenWidth() {
        // Orientation-independent. Example: a 1080x2340 screen read as 2340x1080 in landscape
        // still gives 1080.
        return Math.min(mMetrics.widthPixels, mMetrics.heightPixels);
    }

    /**
     * 返回屏幕高度 单位px
     *
     * @return px
     */
    public static int screenHeight() {
        return mMetrics.heightPixels;
    }

    /**
     * 返回屏幕宽高中较大的一边 单位px
     *
     * @return px
     */
    public static int getRealScreenHeight() {
        return Math.max(mMetrics.widthPixels, mMetrics.heightPixels);
    }

    /**
     * @param res 资源id
     * @return px
     */
    public static int fromRes(@DimenRes int res) {
        return Config.getContext().getResources().getDimensionPixelOffset(res);
    }

    /**
     * 描述了设备基于标准的密度缩放因子
     *
     * @return 密度缩放因子
     */
    public static float density() {
        return mMetrics.density;
    }

    /**
     * dp转成px
     *
     * @param value 数值
     * @return px
     */
    public static int dp2px(float value) {
        // The cast truncates. Example: 1.5dp at density 2.75 gives 4.125, which becomes 4.
        return (int) applyDimension(DP_TO_PX, value, mMetrics);
    }

    /**
     * sp转换成px
     *
     * @param value 数值
     * @return px
     */
    public static int sp2px(float value) {
        return (int) applyDimension(SP_TO_PX, value, mMetrics);
    }

    /**
     * px转换成dp
     *
     * @param value 数值
     * @return dp
     */
    public static int px2dp(float value) {
        // Example: 100px at density 2.0 gives 50dp; 101px gives 50.5, which becomes 50.
        return (int) applyDimension(PX_TO_DP, value, mMetrics);
    }

    /**
     * px转换成sp
     *
     * @param value 数值
     * @return sp
     */
    public static int px2sp(float value) {
        return (int) applyDimension(PX_TO_SP, value, mMetrics);
    }

    /**
     * 按换算类型转换尺寸，未知类型返回0
     *
     * @param unit 换算类型
     * @param size 数值
     * @return 换算结果
     */

    private static float applyDimension(int unit, float size, DisplayMetrics metrics) {
        // Stays 0 for any unit code outside the four constants.
        float result = 0;
        switch (unit) {
            case DP_TO_PX:
            case SP_TO_PX:
                result = TypedValue.applyDimension(unit, size, metrics);
                break;
            case PX_TO_DP:
                result = size / metrics.density;
                break;
            case PX_TO_SP:
                result = size / metrics.scaledDensity;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * dp转换成生成图片时候使用的drawable长度
     *
     * @param value 数值
     * @return drawable
     */
    public static int dp2bitmapSize(float value) {
        // 高密度屏幕使用固定倍数
        return (int) (mMetrics.density >= 3.0f ? value * 2.75f : applyDimension(DP_TO_PX, value, mMetrics));
    }

    public interface OnRealHeightListener {
        void onRealHeightGet(int height);
    }

}
