/*
 * On-demand variant of the 20:7 forum-detail layout whose poster leaves a 12dp margin on each
 * side, whose height is 35% of the container width and whose bottom style is fixed at 34.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 赛事赛程点播feed流的uiInfo.
 */
public class SportCardOnDemand20To7FeedUIInfo extends SportCardForumDetail20To7FeedUIInfo {

    /**
     * Converted to pixels once, when the instance is built, and shared by the width calculation.
     */
    private int marginLeftRight = QAdUIUtils.dip2px(12);

    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        return containerWidth - 2 * marginLeftRight;
    }

    @Override
    public int getPosterHeight(int uiSizeType, int containerWidth) {
        // Height is based on the full container width, not the margin-reduced poster width, so
        // 1000 gives 350.
        return (int) (containerWidth * 0.35);
    }

    @Override
    public float getBottomHeight(int uiSizeType, ExtraData extraData) {
        // A fixed -2 is returned regardless of size type or extra data.
        return -2.0F;
    }

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        return 34;
    }
}
