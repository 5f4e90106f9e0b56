/*
 * Lets the content decide the card's size: poster width, poster height and bottom height all
 * return WRAP_CONTENT, and the bottom UI style code is always 28, whatever is passed in. As a
 * float, the bottom height is -2.0f, a sentinel value rather than a measured height.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.view.ViewGroup;

/**
 * DLNA动态尺寸的样式
 */

public class OutRollDLNAFeedUIInfo extends CommonFeedUIInfo {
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
