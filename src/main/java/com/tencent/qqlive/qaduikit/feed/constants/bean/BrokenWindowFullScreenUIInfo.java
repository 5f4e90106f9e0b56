/*
 * Common feed layout with constant dip sizes: a fixed bottom height and bottom padding, an inset
 * poster, and bottom style 31 for every feed style.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class BrokenWindowFullScreenUIInfo extends CommonFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        return QAdUIUtils.dip2px(93);
    }

    @Override
    public int getPosterWidth(int size, int pageWidth) {
        // The poster height still comes from the inherited 9/16 of pageWidth, not from this
        // narrower width.
        return pageWidth - QAdUIUtils.dip2px(32);
    }

    @Override
    public int getBottomUIStyle(int feedStyle) {
        return 31;
    }

    @Override
    public int getFeedPaddingBottom(int feedUISizeType) {
        return QAdUIUtils.dip2px(12);
    }

}
