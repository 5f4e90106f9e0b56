/*
 * Sizes the short small-image card. The poster height is 2/7 of the container width. The bottom
 * height is a sum of font heights and named dimensions, chosen by uiStyle.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class ShortSmallFeedUIInfo extends CommonFeedUIInfo {
    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        // Style 1 stacks the 15-dip and 13-dip font heights with H2, H1 and H3, where H3 is
        // counted twice. Styles 2 to 4 use a 12-dip font height, fixed gaps of 12, 18 and 7 dip,
        // and one H3. Any other style gets 0.
        switch (uiStyle) {
            case 1:
                return QAdUIMeasureUtils.getFontHeightByDip(15) + QAdUIMeasureUtils.getFontHeightByDip(13) +
                        QAdFeedUIHelper.getDimenWithUiStype("H2", uiStyle) +
                        QAdFeedUIHelper.getDimenWithUiStype("H3", uiStyle) +
                        QAdFeedUIHelper.getDimenWithUiStype("H1", uiStyle) +
                        QAdFeedUIHelper.getDimenWithUiStype("H3", uiStyle);
            case 2:
            case 3:
            case 4:
                return QAdUIMeasureUtils.getFontHeightByDip(12) +
                        QAdUIUtils.dip2px(12) +
                        QAdUIUtils.dip2px(18) +
                        QAdUIUtils.dip2px(7) + QAdFeedUIHelper.getDimenWithUiStype("H3", uiStyle);

        }
        return 0;
    }

}
