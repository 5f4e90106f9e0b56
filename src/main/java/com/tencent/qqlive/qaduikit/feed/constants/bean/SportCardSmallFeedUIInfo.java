/*
 * Small-picture sport card layout with a 16:9 poster height, a poster width of the container minus
 * 32dp, and bottom style 0 for size type 0, otherwise 17.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 赛事赛程feed样式uiInfo - 小图
 */
public class SportCardSmallFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public int getPosterHeight(int uiSizeType, int containerWidth) {
        // Integer division runs first, so the width is floored to a multiple of 16, and 1000 gives
        // 62 times 9, which is 558.
        return (containerWidth / 16) * 9;
    }


    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        return containerWidth - QAdUIUtils.dip2px(32);
    }

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        if (uiSizeType == 0) {
            return 0;
        } else {
            return 17;
        }
    }

}
