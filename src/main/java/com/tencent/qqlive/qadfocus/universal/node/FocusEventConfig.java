/*
 * Holds the integer codes for focus-ad events, grouped in a source-retained annotation so int
 * fields and parameters can be marked with the allowed set. The codes run from 100 to 115 with no
 * gaps and each is distinct, so a new event needs a code not already taken.
 */
package com.tencent.qqlive.qadfocus.universal.node;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FocusEventConfig {
    /**
     * SOURCE retention makes this only a compile-time marker for tools; nothing of it reaches the
     * class file, and the constants inside are plain compile-time ints that are inlined where
     * used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        /**
         * 取消立即滚动
         */
        int CANCEL_IMMEDIATE_SCROLL = 100;
        /**
         * 广告title点击事件
         */
        int ON_TITLE_CLICK = 101;
        /**
         * 更新点击数据
         */
        int UPDATE_CLICK_INFO = 102;
        /**
         * 可见性发生变化
         */
        int ON_VIEW_VISIBLE_CHANGED = 103;
        /**
         * 广告副标题点击事件
         */
        int ON_SUB_TITLE_CLICK = 104;
        /**
         * 展示反馈
         */
        int ON_FEED_BACK_SHOW = 105;
        /**
         * 上屏动画被取消
         */
        int AD_CANCEL_ANIM = 106;
        /**
         * 插在视频中的广告的上屏
         */
        int AD_BROKEN_VIDEO_EXPOSURE = 107;
        /**
         * 插在视频中的广告的非上屏
         */
        int AD_BROKEN_VIDEO_NONE_EXPOSURE = 108;
        /**
         * 广告跳转按钮（悬浮区域）点击
         */
        int AD_BROKEN_VIDEO_FLOAT_AREA_CLICK = 109;
        /**
         * 广告跳过按钮点击
         */
        int AD_BROKEN_VIDEO_CLOSE_BTN_CLICK = 110;
        /**
         * 广告关闭按钮点击
         */
        int ON_AD_CLOSE_CLICK = 111;
        /**
         * 入场动画完成
         */
        int ON_ONE_ONE_SHOT_ANIM_VIEW_SHOW = 112;
        /**
         * 消失动画完成
         */
        int ON_ONE_ONE_SHOT_ANIM_VIEW_HIDE = 113;
        /**
         * 封图原始上屏
         */
        int AD_FOCUS_HEADER_ORIGIN_EXPOSURE = 114;
        /**
         * 封图有效上屏
         */
        int AD_FOCUS_HEADER_VALID_EXPOSURE = 115;



    }

}
