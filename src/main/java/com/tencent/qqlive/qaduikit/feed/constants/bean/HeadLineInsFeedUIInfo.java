/*
 * Headline layout with Ins-style title sizing: the style 1 bottom is 80 dip plus H2 and H1, styles
 * 2 to 4 share the common four-H5 formula, and the title is 56 dip plus measured title lines.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class HeadLineInsFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        float allHeight = 0;
        if (feedStyle == 1) {
            allHeight =
                    QAdUIUtils.dip2px(80) +
                            QAdFeedUIHelper.getDimenWithUiStype("H2", feedStyle) +
                            QAdFeedUIHelper.getDimenWithUiStype("H1", feedStyle);
        } else if (feedStyle == 2
                || feedStyle == 3
                || feedStyle == 4) {
            allHeight =
                    QAdUIUtils.dip2px(4) +
                            QAdFeedUIHelper.getDimenWithUiStype("H5", feedStyle) * 4;
        }
        return allHeight;
    }


    @Override
    public float getTitleHeight(int feedStyle, ExtraData extraData) {
        // extraData must be non-null with TITLE_MSG_MAX_WIDTH set, since unboxing a missing value
        // throws NullPointerException.
        String titleMsg = (String)extraData.getExtra(ExtraData.ExtraConstants.TITLE_MSG);
        int maxTipsWidth = (int)extraData.getExtra(ExtraData.ExtraConstants.TITLE_MSG_MAX_WIDTH);
        float titleHeight = QAdUIUtils.dip2px(56);//56dp
        float titleWidth = QAdUIMeasureUtils.getFontWidthByDip(titleMsg, 15.0F);
        // A zero-width title adds 6 dip. Otherwise each of the one or two lines adds a 15-dip font
        // height plus 3.5 dip, followed by 14.5 dip below.
        if (titleWidth == 0) {
            titleHeight =
                    titleHeight +
                            QAdUIUtils.dip2px(6);
        } else {
            // 标题超出一行可用宽度时按两行计算
            titleHeight =
                    titleHeight +
                            (titleWidth > maxTipsWidth - QAdFeedUIHelper.getDimenWithUiStype("WF", feedStyle) * 2 ?
                                    2 : 1) * (QAdUIMeasureUtils.getFontHeightByDip(15.0F) + QAdUIUtils.dip2px(3.5F));
            titleHeight = titleHeight + QAdUIUtils.dip2px(14.5F);
        }
        return titleHeight;
    }

    @Override
    public int getBottomUIStyle(int feedStyle) {
        // Style 1 reports 5, styles 2 to 4 report 1, and anything else reports 0.
        if (feedStyle == 1) {
            return 5;
        } else if (feedStyle == 2 || feedStyle == 3 || feedStyle == 4) {
            return 1;
        } else {
            return 0;
        }
    }
}
