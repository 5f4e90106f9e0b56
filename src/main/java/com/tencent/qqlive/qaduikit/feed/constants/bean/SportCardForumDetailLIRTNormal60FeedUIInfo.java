/*
 * Fixes the bottom style at 27 for every size type and makes the poster 60% of the container
 * width, truncated, so 1000 gives 600.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 赛事赛程feed样式uiInfo.
 */
public class SportCardForumDetailLIRTNormal60FeedUIInfo extends CommonFeedUIInfo{
    @Override
    public int getBottomUIStyle(int uiSizeType) {
        return 27;
    }

    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        return (int) (containerWidth * 0.6F);
    }


}
