/*
 * Mutable appearance settings for the gyroscope views. Each view creates an instance with these
 * defaults in its init, and setViewConfig replaces it and hands it to the render. The settings
 * cover the background, central bitmap, title and description text, progress ring and wrap-content
 * sizing. Fields are public and unvalidated, and their units are not fixed here but depend on how
 * the render uses them. Colors are parsed per instance from ARGB strings, the progress background
 * being semi-transparent white, and progressMarginBottom and bitmapHeight start at 0.
 */
package com.tencent.qqlive.qadcommon.interactive.gyros;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.tencent.qqlive.qadcore.R;

/**
 * 陀螺仪交互式广告配置项
 */

public class GyrosLightInteractiveViewConfig {

    /**
     * View 背景
     */
    @DrawableRes
    public int backgroundRes = R.drawable.qad_gyros_bg;

    /**
     * 中间的 Bitmap
     */
    @BitmapRes
    public int bitmapRes = BitmapRes.SPLASH;
    /**
     * 描述文字大小
     */
    public float descTextSize = 14;
    /**
     * 描述文字颜色
     */
    @ColorInt
    public int descTextColor = Color.parseColor("#FFFFFF");
    /**
     * 描述文字是否加粗
     */
    public boolean descTextBold = false;
    /**
     * 描述文字距底部的距离
     */
    public int descTextMarginBottom = 48;
    /**
     * 标题文字大小
     */
    public float titleTextSize = 17;
    /**
     * 标题文字颜色
     */
    @ColorInt
    public int titleTextColor = Color.parseColor("#FFFFFF");
    /**
     * 标题文字是否加粗
     */
    public boolean titleTextBold = true;
    /**
     * 标题文字距底部的距离
     */
    public int titleTextMarginBottom = 4;
    /**
     * bitmap 高度
     */
    public int bitmapHeight = 0;
    /**
     * bitmap 距底部的距离
     */
    public int bitmapMarginBottom = 10;
    /**
     * 进度条半径
     */
    public int progressRadiusSize = 50;
    /**
     * 进度条背景圆宽度
     */
    public float progressBGWidth = 8;
    /**
     * 进度条前景圆中间三角形长度
     */
    public float progressTriangleWidth = 16;
    /**
     * 进度条前景圆中间三角形圆角
     */
    public float progressTriangleRadius = 2;
    /**
     * 进度条进度背景色
     */
    @ColorInt
    public int progressBarBackgroundColor = Color.parseColor("#99FFFFFF");
    /**
     * 进度条颜色
     */
    @ColorInt
    public int progressBarColor = Color.parseColor("#FFFFFFFF");
    /**
     * 进度条距底部距离
     */
    public int progressMarginBottom;
    /**
     * 陀螺仪 View 宽度是否包裹内容
     */
    public boolean viewWidthWrapContent = false;
    /**
     * 陀螺仪 View 高度是否包裹内容
     */
    public boolean viewHeightWrapContent = false;

    /**
     * Groups the drawable ids permitted for bitmapRes; as constants in an annotation type they are
     * implicitly public static final, and SPLASH is the default.
     */
    public @interface BitmapRes {
        /**
         * 首屏
         */
        int SPLASH = R.drawable.qad_icon_gyros_phone_splash;
        /**
         * 沉浸式竖屏
         */
        int IN_FRAME_HOR = R.drawable.qad_icon_gyros_phone_inframe;
        /**
         * 沉浸式横屏向左旋转
         */
        int IN_FRAME_LAND_LEFT = R.drawable.qad_icon_gyros_phone_inframe_land_left;
        /**
         * 沉浸式横屏向右旋转
         */
        int IN_FRAME_LAND_RIGHT = R.drawable.qad_icon_gyros_phone_inframe_land_right;
    }
}
