/*
 * Keeps the parent's poster width unchanged, lets the poster height wrap its content, and reports
 * a bottom height of zero, so this style reserves no bottom area.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.view.ViewGroup;

/**
 * 20比7外露推荐 动态尺寸的样式
 */

public class OutRollTwentyToSevenFeedUIInfo extends CommonFeedUIInfo {
    @Override
    public int getPosterWidth(int width, int containerWidth) {
        return super.getPosterWidth(width, containerWidth);
    }

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getBottomHeight(int height, ExtraData extraData) {
        return 0;
    }

}
