/*
 * Sizes the special-zone card. It uses bottom style 6 for every input and fixed top and bottom
 * padding. The bottom height allows for one or two title lines, measured from the title and width
 * in extraData.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 专区卡片样式
 */
public class SpecialZoneStyleFeedUIInfo extends CommonFeedUIInfo {
    @Override
    public int getBottomUIStyle(int uiStyle) {
        return 6;
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        String title = (String)extraData.getExtra(2);
        int currNeedMaxWidth = (int)extraData.getExtra(3);
        float width = QAdUIMeasureUtils.getFontWidthByDip(title, 15);
        // A title that measures zero width skips the line count and returns a fixed dip2px(48).
        if (width == 0) {
            return QAdUIUtils.dip2px(48);
        }
        boolean isMoreLine = (width > currNeedMaxWidth - QAdFeedUIHelper.getDimenWithUiStype("WF", uiStyle) * 2);
        // A title that needs more than two lines still counts as two, so the height stops growing
        // at two lines.
        int count = isMoreLine ? 2 : 1;
        // Each title line adds a 15-dip font height and 3 dip; 27 dip and a 13-dip font height are
        // added once.
        return ((QAdUIMeasureUtils.getFontHeightByDip(15) +
                QAdUIUtils.dip2px(3)) * count  + QAdUIUtils.dip2px(27) +  QAdUIMeasureUtils.getFontHeightByDip(13));
    }

    @Override
    public int getFeedPaddingTop(int uiStyle) {
        return QAdUIUtils.dip2px(18);
    }

    @Override
    public int getFeedPaddingBottom(int uiStyle) {
        return QAdUIUtils.dip2px(21);
    }

}
