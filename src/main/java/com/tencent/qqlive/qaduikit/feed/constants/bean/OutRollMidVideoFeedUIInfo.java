/*
 * Lets the content decide the card's size: poster width, poster height and bottom height all
 * return WRAP_CONTENT, and the bottom style code is fixed at 28 whatever the arguments. The float
 * bottom height is therefore -2.0f, not a pixel value.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.view.ViewGroup;

/**
 * mid video 动态尺寸的样式
 */

public class OutRollMidVideoFeedUIInfo extends CommonFeedUIInfo {
    @Override
    public int getBottomUIStyle(int uiStyle) {
        return 28;
    }

    @Override
    public int getPosterWidth(int width, int containerWidth) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getBottomHeight(int height, ExtraData extraData) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
