/*
 * Builds the top-title 6:4 big-poster layout on top of the detail titbits layout. Each init method
 * calls the parent first and then overwrites fields on the same params object, so values set here
 * win over inherited ones. Subclasses that override these methods also call this class first. The
 * poster is rounded only on its left corners and the bottom area only on its right corners, both
 * by 8dp.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流 横版图片6:4 标题在图上
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 44),
})
public class FeedOutRollBigPosterPercentSixtyTopTitleLayoutConfig extends FeedDetailTitbitsLIRTLayoutConfig {

    public FeedOutRollBigPosterPercentSixtyTopTitleLayoutConfig(Context context, int uiSizeType, int adStyle, int videoStyle, int adFrom, boolean isNewAPI) {
        super(context, uiSizeType, adStyle, videoStyle, adFrom, isNewAPI);
    }


    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            // The bottom area gets view position 4 and the top area gets 1 below; the right-title
            // subclass later resets the top area to 0.
            mQAdBottomUiParams.setAdFeedViewPostion(4);
            mQAdBottomUiParams.setMarginLeft(0);
            mQAdBottomUiParams.setMarginRight(0);
            mQAdBottomUiParams.setMarginTop(0);
            mQAdBottomUiParams.setMarginBottom(0);

            mQAdBottomUiParams.setHasRoundCorner(true);
            // One converted value is used for both right-side corners, so the two radii always
            // match.
            int corner = QAdUIUtils.dip2px(8);
            mQAdBottomUiParams.setUpperRightRadius(corner);
            mQAdBottomUiParams.setBottomRightRadius(corner);
        }
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        if (mQAdFeedUiParams != null) {
            // Left and right padding come from the same WF2 lookup for the current UI size type,
            // so both sides are equal.
            mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            mQAdFeedUiParams.setPaddingBottom(QAdUIUtils.dip2px(12));
            mQAdFeedUiParams.setPaddingTop(QAdUIUtils.dip2px(11));
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setMarginTop(QAdUIUtils.dip2px(10));
            mQAdPosterUiParams.setMarginBottom(0);
            // A 1080 cell width gives 364.5, truncated to 364; the seventy-percent subclass
            // replaces this height with its own ratio.
            mQAdPosterUiParams.setHeight((int) (getCellWidth() * 0.3375));
            mQAdPosterUiParams.setHasRoundCorner(true);
            mQAdPosterUiParams.setRoundRadius(0);
            int corner = QAdUIUtils.dip2px(8);
            mQAdPosterUiParams.setUpperLeftRadius(corner);
            mQAdPosterUiParams.setBottomLeftRadius(corner);
        }
    }

    @Override
    public void initTagUiParams() {
        // Adds nothing and only delegates, so tag params stay exactly as the parent sets them.
        super.initTagUiParams();
    }

    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        if (mQAdTopUiParams != null) {
            mQAdTopUiParams.setAdFeedViewPostion(1);
            mQAdTopUiParams.setMarginTop(0);
            mQAdTopUiParams.setMarginTop(0);
            mQAdTopUiParams.setPaddingBottom(0);
            mQAdTopUiParams.setPaddingTop(0);
            mQAdTopUiParams.setPaddingRight(0);
            mQAdTopUiParams.setPaddingLeft(0);
        }
    }
}
