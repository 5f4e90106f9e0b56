/*
 * Layout parameters for the user-centre feed ad registered under ad style 61, built on
 * FeedOutRollMidAdDefaultLayoutConfig. The feed step clears padding and picks margins by scene;
 * the poster step sizes the poster from the cell width and makes the feed item exactly as tall as
 * the poster.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;

/**
 * 海报宽度为单元格宽度的46.4%
 */
@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 61)
)
public class FeedUserCenterFortySixPercentLayoutConfig  extends FeedOutRollMidAdDefaultLayoutConfig{
    public FeedUserCenterFortySixPercentLayoutConfig(Context context, int uiSizeStyle, int feedViewType, int mAdFeedType, int mExposureDiretion, boolean mSupportLayer) {
        super(context, uiSizeStyle, feedViewType, mAdFeedType, mExposureDiretion, mSupportLayer);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        mQAdFeedUiParams.setPaddingLeft(0);
        mQAdFeedUiParams.setPaddingRight(0);
        mQAdFeedUiParams.setPaddingBottom(0);
        mQAdFeedUiParams.setPaddingTop(0);
        // Only the non-download branch sets a top margin (WF); on the download page the top margin
        // keeps whatever the parent set, and the bottom margin is WF instead of 0.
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
            // Worked example: a 1000 px cell gives a 464 px wide poster, and 464 × 0.5632 = 261.3
            // truncates to a 261 px height.
            mQAdPosterUiParams.setWidth((int) (getCellWidth() * 0.464d));
            mQAdPosterUiParams.setHeight((int) (mQAdPosterUiParams.getWidth() * 0.5632d));
            if (mQAdFeedUiParams != null) {
                // The feed item height equals the poster height alone, with no extra rows added,
                // unlike the 7:2 style.
                mQAdFeedUiParams.setHeight(mQAdPosterUiParams.getHeight());
            }
        }
    }
}
