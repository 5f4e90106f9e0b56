/*
 * Sizes the small image card. The poster height is 2/7 of the container width. The poster width is
 * fixed per style (dip2px of 314, 305 or 427 for styles 2, 3 and 4) and otherwise equals the
 * available width.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class SmallImageFeedUIInfo extends CommonFeedUIInfo {
    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }

    @Override
    public int getPosterWidth(int uiStyle , int currNeedMaxWidth) {
        switch (uiStyle) {
            case 2:
                return QAdUIUtils.dip2px(314);
            case 3:
                return QAdUIUtils.dip2px(305);
            case 4:
                return QAdUIUtils.dip2px(427);

        }
        return currNeedMaxWidth;
    }

}
