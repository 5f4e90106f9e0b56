/*
 * Sizes the small corner card from uiStyle. The poster width splits the available width into
 * halves or thirds, and the poster height is 2/7 of the container width. The bottom and title
 * heights add font heights, fixed dip gaps and named dimensions.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class SmallCornerFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }

    @Override
    public int getPosterWidth(int uiStyle, int currNeedMaxWidth) {
        // For example, with 1080 available, style 2 gives 540 and styles 3 and 4 give 360. Style 1
        // subtracts WF on both sides, and any other style keeps 1080.
        switch (uiStyle) {
            case 2:
                return  currNeedMaxWidth / 2;
            case 3:
            case 4:
                return  currNeedMaxWidth / 3;
            case 1:
                return currNeedMaxWidth - QAdFeedUIHelper.getDimenWithUiStype("WF", uiStyle) * 2;
        }
        return currNeedMaxWidth;
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        switch (uiStyle) {
            case 1 :
                return QAdUIMeasureUtils.getFontHeightByDip(13) +
                        QAdUIUtils.dip2px(12)+
                        QAdFeedUIHelper.getDimenWithUiStype("H3", uiStyle);
            case 2 :
            case 3 :
            case 4 :
                return QAdFeedUIHelper.getDimenWithUiStype("H5", uiStyle) * 4 + QAdUIUtils.dip2px(4);

        }
        return 0;
    }

    @Override
    public float getTitleHeight(int uiStyle, ExtraData extraData) {
        // The title height is 33 dip of fixed spacing plus one H3 dimension for the given style.
        return QAdUIUtils.dip2px(9) + QAdFeedUIHelper.getDimenWithUiStype("H3", uiStyle) + QAdUIUtils.dip2px(24);
    }

}
