/*
 * Lays out the below-player feed ad with a smaller poster, 24% of the cell width wide. The
 * container spacing matches the 30% variant: 14dp vertical padding, 16dp horizontal padding and
 * zero margins. Both dimensions are derived from the shorter screen side, so rotation does not
 * change them.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 信息流 Player底部广告 海报占24%宽
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 50),
})
public class FeedOutRollMidAdPlayerBottomTwentyFourPercentLayoutConfig extends RegularLayoutConfig{
    public FeedOutRollMidAdPlayerBottomTwentyFourPercentLayoutConfig(Context context, int uiSizeType, int adStyle, int videoStyle, int adFrom, boolean isNewAPI) {
        super(context, uiSizeType, adStyle, videoStyle, adFrom, isNewAPI);

    }

    @Override
    public int getCellWidth() {
        // Takes the smaller of width and height, so the layout in landscape matches portrait; for
        // example, 2340 by 1080 gives 1080.
        if (AppUIUtils.getScreenWidth() < AppUIUtils.getScreenHeight()) {
            return AppUIUtils.getScreenWidth();
        }
        return AppUIUtils.getScreenHeight();
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        if (mQAdFeedUiParams != null) {
            mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            mQAdFeedUiParams.setPaddingBottom(QAdUIUtils.dip2px(14));
            mQAdFeedUiParams.setPaddingTop(QAdUIUtils.dip2px(14));
            // This 16dp value is set after the WF2 lookup, so it is the horizontal padding that
            // ends up in the params.
            mQAdFeedUiParams.setPaddingLeft(QAdUIUtils.dip2px(16));
            mQAdFeedUiParams.setPaddingRight(QAdUIUtils.dip2px(16));
            mQAdFeedUiParams.setMarginBottom(0);
            mQAdFeedUiParams.setMarginLeft(0);
            mQAdFeedUiParams.setMarginRight(0);
            mQAdFeedUiParams.setMarginTop(0);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setMarginTop(0);
            mQAdPosterUiParams.setMarginBottom(0);
            mQAdPosterUiParams.setWidth((int) (getCellWidth() * 0.24));
            // A 1080 cell width gives a width of 259.2 and a height of 143.9964, truncated to 259
            // and 143.
            mQAdPosterUiParams.setHeight((int) (getCellWidth() * 0.13333));
        }
    }
}
