/*
 * Ins-style layout: style 1 has a 48.5 dip bottom plus H3 and H1, and styles 2 to 4 use the common
 * four-H5 formula. The title is a 56 dip base plus zero, one or two measured 15-dip lines. The
 * small-image and vertical-video variants change only the poster height.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class InsStyleFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        float allHeight = 0;
        if (feedStyle == 1) {
            allHeight =
                    QAdUIUtils.dip2px(48.5F) +
                            QAdFeedUIHelper.getDimenWithUiStype("H3", feedStyle) +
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
        // A null extraData throws NullPointerException, and so does a missing TITLE_MSG_MAX_WIDTH
        // when the (int) cast unboxes null.
        String titleMsg = (String)extraData.getExtra(ExtraData.ExtraConstants.TITLE_MSG);
        int maxTipsWidth = (int)extraData.getExtra(ExtraData.ExtraConstants.TITLE_MSG_MAX_WIDTH);
        float titleHeight = QAdUIUtils.dip2px(56);//56dp
        float titleWidth = QAdUIMeasureUtils.getFontWidthByDip(titleMsg, 15.0F);
        // A title measuring 0 wide gets 6 dip. A wider one adds each line as a 15-dip font height
        // plus 3.5 dip, then 14.5 dip.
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
        // Style 0 gets 0, and any other style, even one outside 1 to 4, gets 4.
        if (feedStyle == 0) {
            return 0;
        }
        return 4;
    }

}
