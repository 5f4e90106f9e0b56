/*
 * Headline layout without the Ins title: the title height stays at the inherited 0, and style 1
 * has an 80 dip bottom plus H2 but no H1. Styles 2 to 4 use four H5 gaps plus 4 dip, and the
 * bottom style codes match the Ins headline variant: 5, 1 or 0.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class HeadLineNormalFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        float allHeight = 0;
        if (feedStyle == 1) {
            allHeight =
                    QAdUIUtils.dip2px(80) +
                            QAdFeedUIHelper.getDimenWithUiStype("H2", feedStyle);
        } else if (feedStyle == 2 || feedStyle == 3 || feedStyle == 4) {
            allHeight =
                    QAdUIUtils.dip2px(4) +
                            QAdFeedUIHelper.getDimenWithUiStype("H5", feedStyle) * 4;
        }
        return allHeight;
    }

    @Override
    public int getBottomUIStyle(int feedStyle) {
        if (feedStyle == 1) {
            return 5;
        } else if (feedStyle == 2 || feedStyle == 3 || feedStyle == 4) {
            return 1;
        } else {
            return 0;
        }
    }
}
