/*
 * Landscape long-video layout whose poster height and bottom height (as a float) are
 * ViewGroup.LayoutParams.WRAP_CONTENT (-2). Its other answers repeat the common defaults, plus
 * bottom style 21. Through the final getPosterHeight, a forced ratio above 0.0001 still replaces
 * WRAP_CONTENT with the width divided by the ratio.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.view.ViewGroup;

/**
 * 长视频横版feed
 */
public class LongVideoLandscapeCommonFeedUIInfo extends CommonFeedUIInfo{

    @Override
    public int getFeedPaddingTop(int feedUISizeType) {
        return 0;
    }

    @Override
    public int getFeedPaddingBottom(int feedUISizeType) {
        return 0;
    }

    @Override
    public float getTitleHeight(int feedStyle, ExtraData extraData) {
        return 0;
    }

    @Override
    public boolean needAdTagInPoster() {
        return false;
    }

    @Override
    public int getPosterWidth(int size, int pageWidth) {
        return pageWidth;
    }

    @Override
    public int getPosterHeight(int size, int pageWidth) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getPosterUIStyle(int feedStyle) {
        return 0;
    }

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getBottomUIStyle(int feedStyle) {
        return 21;
    }


}
