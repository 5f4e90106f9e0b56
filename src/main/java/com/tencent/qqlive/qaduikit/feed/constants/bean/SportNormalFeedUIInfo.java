/*
 * Sports feed layout whose poster spans the container minus the configured side margin, at a 16:9
 * height. It has no title height, a 12dp bottom area, and bottom style 0 for size type 0,
 * otherwise 14.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.uiconfig.FeedSportsNormalLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 赛事feed样式uiInfo.
 */
public class SportNormalFeedUIInfo extends CommonFeedUIInfo {

    /**
     * Stored in dp and converted to pixels in getBottomHeight on each call.
     */
    private static final int BOTTOM_HEIGHT = 12;

    @Override
    public int getPosterHeight(int uiSizeType, int containerWidth) {
        // Multiplies before dividing, so 968 left after the margin gives 8712 divided by 16,
        // truncated to 544.
        return (containerWidth - FeedSportsNormalLayoutConfig.ROOT_UI_MARGIN_LEFT_AND_RIGHT) * 9 / 16;
    }

    @Override
    public float getTitleHeight(int uiSizeType, ExtraData extraData) {
        // The title area is reported as zero height whatever the size type.
        return 0;
    }

    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        return containerWidth - FeedSportsNormalLayoutConfig.ROOT_UI_MARGIN_LEFT_AND_RIGHT;
    }

    @Override
    public float getBottomHeight(int uiSizeType, ExtraData extraData) {
        return QAdUIUtils.dip2px(BOTTOM_HEIGHT);
    }

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        if (uiSizeType == 0) {
            return 0;
        } else {
            return 14;
        }
    }

}
