/*
 * Community-style layout: the bottom and title heights add fixed dip amounts to named
 * QAdFeedUIHelper dimensions, the title grows by one or two measured 15-dip text lines, and
 * paddingTop uses H3.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 社区样式
 */
public class CommunityFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        // The total is the same for every feed style, including 0: 40.5 dip plus H4, WF and H2.
        float allHeight =
                QAdUIUtils.dip2px(40.5F) +
                        QAdFeedUIHelper.getDimenWithUiStype("H4", feedStyle) +
                        QAdFeedUIHelper.getDimenWithUiStype("WF", feedStyle) +
                        QAdFeedUIHelper.getDimenWithUiStype("H2", feedStyle);

        return allHeight;
    }

    @Override
    public int getBottomUIStyle(int feedStyle) {
        // Style 0 keeps bottom style 0, and all others map to 10.
        if (feedStyle == 0) {
            return 0;
        }
        return 10;
    }


    @Override
    public int getFeedPaddingTop(int feedUISizeType) {
        return QAdFeedUIHelper.getDimenWithUiStype("H3", feedUISizeType);
    }

    @Override
    public float getTitleHeight(int feedStyle, ExtraData extraData) {
        // extraData must be non-null and hold TITLE_MSG_MAX_WIDTH, because the (int) cast unboxes
        // the result and a missing entry throws NullPointerException.
        String titleMsg = (String)extraData.getExtra(ExtraData.ExtraConstants.TITLE_MSG);
        int maxTipsWidth = (int)extraData.getExtra(ExtraData.ExtraConstants.TITLE_MSG_MAX_WIDTH);
        float titleHeight =
                QAdUIUtils.dip2px(48) + QAdFeedUIHelper.getDimenWithUiStype("H2", feedStyle);
        float titleWidth = QAdUIMeasureUtils.getFontWidthByDip(titleMsg, 15.0F);
        // A zero-width title adds only 6 dip. Otherwise one or two lines are added: with
        // maxTipsWidth 1000 and WF 40 the limit is 920, so a 950-wide title counts as two lines.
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
            // H4 is added only when a title is present.
            titleHeight = titleHeight + QAdFeedUIHelper.getDimenWithUiStype("H4", feedStyle);
        }
        return titleHeight;
    }
}
