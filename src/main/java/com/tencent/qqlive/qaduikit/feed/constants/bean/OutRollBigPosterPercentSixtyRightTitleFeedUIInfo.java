/*
 * Out-roll big-poster layout: bottom style 22, a poster width of 60% of pageWidth truncated (1080
 * gives 648), and WRAP_CONTENT for the bottom and poster heights unless a forced ratio applies.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.view.ViewGroup;

public class OutRollBigPosterPercentSixtyRightTitleFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getBottomUIStyle(int feedStyle) {
        return 22;
    }

    @Override
    public int getPosterWidth(int size, int pageWidth) {
        return (int) (pageWidth * 0.6f);
    }

    @Override
    public int getPosterHeight(int size, int pageWidth) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
