/*
 * Sport card layout with the poster spanning the container minus 32dp, and bottom style 0 for size
 * type 0, otherwise 26.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 赛事赛程feed样式uiInfo - 无广告标签
 */
public class SportCardNoAdTagFeedUIInfo extends CommonFeedUIInfo {
    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        // The 32dp is converted to pixels by the screen density on every call.
        return containerWidth - QAdUIUtils.dip2px(32);
    }

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        // Size type 0 always maps to style 0, and every other value, negatives included, maps to
        // 26.
        if (uiSizeType == 0){
            return 0;
        } else {
            return 26;
        }
    }


}
