/*
 * Base layout measurer for feed cards: zero paddings and zero title height, no poster ad tag, a
 * full-width 16:9 poster, and a bottom height for styles 1 to 4 summed from font heights and
 * QAdFeedUIHelper dimensions. Subclasses override single answers, and the final three-argument
 * getPosterHeight routes through the overridable two-argument one.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class CommonFeedUIInfo implements IFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {
        // Styles outside 1 to 4, such as 0, get a bottom height of 0.
        float allHeight = 0;
        // Style 1 stacks a 15-dip and a 13-dip font line with H2, H1 and H3, where H3 is counted
        // twice.
        if (feedStyle == 1) {
            allHeight =
                    QAdUIMeasureUtils.getFontHeightByDip(15.0F) +
                            QAdUIMeasureUtils.getFontHeightByDip(13.0F) +
                            QAdFeedUIHelper.getDimenWithUiStype("H2", feedStyle) +
                            QAdFeedUIHelper.getDimenWithUiStype("H3", feedStyle) +
                            QAdFeedUIHelper.getDimenWithUiStype("H1", feedStyle) +
                            QAdFeedUIHelper.getDimenWithUiStype("H3", feedStyle);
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
    public int getBottomUIStyle(int feedStyle) {
        if (feedStyle == 2 || feedStyle == 3 || feedStyle == 4) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getFeedPaddingTop(int feedUISizeType) {
        return 0;
    }

    @Override
    public int getFeedPaddingBottom(int feedUISizeType) {
        return 0;
    }

    @Override
    public float getTitleHeight(int feedStyle, ExtraData extraData) {
        return 0;
    }

    @Override
    public boolean needAdTagInPoster() {
        return false;
    }

    @Override
    public int getPosterWidth(int size, int pageWidth) {
        return pageWidth;
    }

    /**
     * Subclasses override this hook for their default height, and it is reached through the final
     * three-argument method; 1080 gives 607 because integer division drops the half.
     */
    public int getPosterHeight(int size, int pageWidth) {
        return pageWidth * 9 / 16;
    }

    @Override
    public final int getPosterHeight(int size, int pageWidth, float forceAspectRatio) {
        // A forced ratio wins: pageWidth 900 at ratio 1.5 gives 600, while an unset ratio returns
        // 0 and falls back to getPosterHeight. The ratio applies to pageWidth, not to
        // getPosterWidth.
        int height = getPosterAspectHeight(pageWidth, forceAspectRatio);
        if (height <= 0) {
            height = getPosterHeight(size, pageWidth);
        }
        return height;
    }

    private int getPosterAspectHeight(int width, float forceAspectRatio) {
        // Ratios at or below ASPECT_RATIO_E (0.0001) count as unset, which also keeps zero and
        // negative values out of the division.
        if(forceAspectRatio > ASPECT_RATIO_E) {
            return (int)(width / forceAspectRatio);
        } else {
            return 0;
        }
    }

    @Override
    public int getPosterUIStyle(int feedStyle) {
        return 0;
    }
}
