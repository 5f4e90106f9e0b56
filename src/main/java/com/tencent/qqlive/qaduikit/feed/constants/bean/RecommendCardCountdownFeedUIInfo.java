/*
 * Sizes the countdown recommend card. A nonzero style maps to bottom style 25, and the bottom
 * height is always BOTTOM_HEIGHT plus the inherited MARGIN_BOTTOM, whatever the arguments.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class RecommendCardCountdownFeedUIInfo extends RecommendCardNormalFeedUIInfo {

    public static final int BOTTOM_HEIGHT = QAdUIUtils.dip2px(94);

    @Override
    public int getBottomUIStyle(int uiStyle) {
        if (uiStyle == 0) {
            return 0;
        }
        return 25;
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        return BOTTOM_HEIGHT + MARGIN_BOTTOM;
    }
}
