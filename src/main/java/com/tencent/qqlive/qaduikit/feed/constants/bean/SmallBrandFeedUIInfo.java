/*
 * Sizes the small brand card. The poster height is 2/7 of the container width. The poster width is
 * either a fixed large brand width or the available width. The bottom height is built from font
 * heights and named dimensions for each uiStyle.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class SmallBrandFeedUIInfo extends CommonFeedUIInfo {

    private static final int BRAND_WIDTH_LARGE = 317;

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }

    @Override
    public int getPosterWidth(int width, int currNeedMaxWidth) {
        // Only an argument of exactly 2 selects the dip2px(317) width; every other value returns
        // currNeedMaxWidth unchanged.
        if (width == 2){
            return QAdUIUtils.dip2px(BRAND_WIDTH_LARGE);
        } else {
            return currNeedMaxWidth;
        }
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        switch (uiStyle) {
            case 1 :
                return QAdUIMeasureUtils.getFontHeightByDip(15) +
                        QAdFeedUIHelper.getDimenWithUiStype("H2", uiStyle) +
                        QAdFeedUIHelper.getDimenWithUiStype("H3", uiStyle) +
                        QAdFeedUIHelper.getDimenWithUiStype("H1", uiStyle) +
                        QAdFeedUIHelper.getDimenWithUiStype("H3", uiStyle);
            case 2 :
            case 3 :
            case 4 :
                // Styles 2 to 4 reserve four H5 units plus 4 dip; styles not listed fall through
                // to 0.
                return QAdFeedUIHelper.getDimenWithUiStype("H5", uiStyle) * 4 + QAdUIUtils.dip2px(4);

        }
        return 0;
    }

}
