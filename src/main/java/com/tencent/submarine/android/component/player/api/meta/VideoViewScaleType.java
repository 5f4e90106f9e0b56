/*
 * Int codes for how the video view scales its picture; the codes used are 0, 1, 2 and 6.
 */
package com.tencent.submarine.android.component.player.api.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means this annotation exists only at compile time and serves only to carry
 * these constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoViewScaleType {
    /**
     * 原始比例适应屏幕
     */
    int PLAYER_SCALE_ORIGINAL_RATIO = 0;
    /**
     * 全屏
     */
    int PLAYER_SCALE_BOTH_FULLSCREEN = 1;
    /**
     * 铺满全屏（溢出黑边）
     */
    int PLAYER_SCALE_ORIGINAL_FULLSCREEN = 2;
    /**
     * 原始比例适应屏幕，取1:1缩放比
     */
    int PLAYER_SCALE_ORIGINAL_RATIO_SQUARE = 6;
}
