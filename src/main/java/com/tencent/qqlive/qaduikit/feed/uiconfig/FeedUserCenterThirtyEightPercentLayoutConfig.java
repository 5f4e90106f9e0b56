/*
 * Layout parameters for the user-centre feed ad registered under ad style 60, built on
 * FeedOutRollMidAdDefaultLayoutConfig. The feed step clears padding and picks WF or WF2 margins by
 * scene, and the poster step derives the poster width from the cell width minus margins, then sets
 * height from width and copies it to the feed item.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;

@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 60)
)
public class FeedUserCenterThirtyEightPercentLayoutConfig extends FeedOutRollMidAdDefaultLayoutConfig {
    public FeedUserCenterThirtyEightPercentLayoutConfig(Context context, int uiSizeStyle, int feedViewType, int mAdFeedType, int mExposureDiretion, boolean mSupportLayer) {
        super(context, uiSizeStyle, feedViewType, mAdFeedType, mExposureDiretion, mSupportLayer);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        mQAdFeedUiParams.setPaddingLeft(0);
        mQAdFeedUiParams.setPaddingRight(0);
        mQAdFeedUiParams.setPaddingBottom(0);
        mQAdFeedUiParams.setPaddingTop(0);
        // The download page uses WF margins on the sides and bottom and leaves the top margin as
        // the parent set it; other scenes use WF2 sides, a WF top margin and no bottom margin.
        if (mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
            mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
            mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
            mQAdFeedUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        } else {
            mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
            mQAdFeedUiParams.setMarginBottom(0);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setMarginTop(0);
            mQAdPosterUiParams.setMarginBottom(0);
            int leftMargin = QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType());
            int rightMargin = QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType());
            // Width is the cell width minus one WF2 margin and two W2 gaps, divided by 2.3; for
            // example, with a 1080 px cell, WF2 of 36 and W2 of 24, (1080 − 36 − 48) / 2.3 =
            // 433.04 truncates to 433.
            mQAdPosterUiParams.setWidth((int) ((getCellWidth()- leftMargin - 2*rightMargin) / 2.3d) );
            // Continuing the example, 433 × 0.5694 = 246.55 truncates to a 246 px height, which
            // the feed item then takes as its own height.
            mQAdPosterUiParams.setHeight((int) (mQAdPosterUiParams.getWidth() * 0.5694d));
            if (mQAdFeedUiParams != null) {
                mQAdFeedUiParams.setHeight(mQAdPosterUiParams.getHeight());
            }
        }
    }
}
