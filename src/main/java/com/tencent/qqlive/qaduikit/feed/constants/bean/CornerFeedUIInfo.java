/*
 * Corner-card layout: the size parameter picks the poster shape, an inset 16:9 poster for size 1
 * and half or a third of the page with fixed dip heights for sizes 2 to 4. The title and bottom
 * heights add fixed dip amounts to H3 and a measured font height.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class CornerFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        float allHeight = 0;
        if (feedStyle == 1) {
            allHeight =
                    QAdUIMeasureUtils.getFontHeightByDip(13.0F) +
                            QAdUIUtils.dip2px(12) +
                            QAdFeedUIHelper.getDimenWithUiStype("H3", feedStyle);
        } else if (feedStyle == 2
                || feedStyle == 3
                || feedStyle == 4) {
            allHeight =
                    QAdUIMeasureUtils.getFontHeightByDip(12.0F) +
                            QAdUIUtils.dip2px(12) +
                            QAdUIUtils.dip2px(18) +
                            QAdUIUtils.dip2px(7) + // 底部padding
                            QAdFeedUIHelper.getDimenWithUiStype("H3", feedStyle);
        }

        return allHeight;

    }

    @Override
    public float getTitleHeight(int feedStyle, ExtraData extraData) {
        // The title height ignores extraData: always 9 plus 24 dip plus H3.
        float otherContentHeight = QAdUIUtils.dip2px(9) + //顶部9
                QAdFeedUIHelper.getDimenWithUiStype("H3", feedStyle) +
                QAdUIUtils.dip2px(24);
        return otherContentHeight;
    }

    @Override
    public int getPosterHeight(int size, int pageWidth) {
        int posterHeight;
        // Size 1 takes 16:9 of the full pageWidth even though getPosterWidth insets it by 2 × WF.
        // Size 4 is 243 dip and every other size 176 dip.
        if (size == 1) {
            posterHeight = (pageWidth * 9 / 16);
        } else if (size == 4) {
            posterHeight = QAdUIUtils.dip2px(243);
        } else {
            posterHeight = QAdUIUtils.dip2px(176);
        }
        return posterHeight;
    }

    @Override
    public int getPosterWidth(int size, int pageWidth) {
        int posterWidth = pageWidth;
        // With pageWidth 1080, size 2 gives 540 and sizes 3 and 4 give 360; other sizes keep the
        // full width.
        if (size == 1) {
            // The size value is passed as the style argument of the WF lookup.
            int paddingLeftOrRight = QAdFeedUIHelper.getDimenWithUiStype("WF", size);
            posterWidth = pageWidth - paddingLeftOrRight * 2;
        } else if (size == 2) {
            posterWidth = pageWidth / 2;
        } else if (size == 3 || size == 4) {
            posterWidth = pageWidth / 3;
        }

        return posterWidth;
    }

    @Override
    public int getBottomUIStyle(int feedStyle) {
        if (feedStyle == 2 || feedStyle == 3 || feedStyle == 4) {
            return 2;
        } else {
            return 0;
        }
    }
}
