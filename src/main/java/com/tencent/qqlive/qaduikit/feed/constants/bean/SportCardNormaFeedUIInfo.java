/*
 * Sport card layout with the poster spanning the container minus 32dp, and bottom style 0 for size
 * type 0, otherwise 17.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 赛事赛程feed样式uiInfo.
 */
public class SportCardNormaFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public int getPosterWidth(int uiSizeType, int containerWidth) {
        // The 32dp is converted to pixels by the screen density on every call.
        return containerWidth - QAdUIUtils.dip2px(32);
    }

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        // Only size type 0 gets style 0; any other value gets 17.
        if (uiSizeType == 0){
            return 0;
        } else {
            return 17;
        }
    }
}
