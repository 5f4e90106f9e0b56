/*
 * Sets up the regular layout for ad style 8. It uses WF2 side padding and keeps a single-line
 * title in both the bottom area and the out-roll area, with the subtitle hidden in the bottom
 * area. The poster params come from the parent and are then given rounded corners when the feed
 * type is 8.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedOutRollUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流 小品牌小文案
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(
                adStyle = 8)
})
public class FeedSmallBrandRegularLayoutConfig extends RegularLayoutConfig {

    // Shared by the bottom params and the out-roll params, so both show the same one-line title
    // limit.
    private static final int TITLE_MAX_LINE = 1;

    public FeedSmallBrandRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int feedViewWidth, int feedViewHeight, boolean enableFeedDebugMode) {
        super(context, adFeedType, uiSizeType, feedViewWidth, feedViewHeight, enableFeedDebugMode);
    }

    @Override
    public void initFeedUIParams() {
        // Only left, right and top padding are set here. Bottom padding stays at whatever
        // QAdFeedUiParams starts with.
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setShowSplitView(false);
        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
        mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
        mQAdFeedUiParams.setPaddingTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        // Places the bottom area at view position 3, with an equal 5dp margin above and below.
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(5.0F));
        mQAdBottomUiParams.setMarginBottom(QAdUIUtils.dip2px(5.0F));

        mQAdBottomUiParams.setTitleMaxLine(TITLE_MAX_LINE);
        mQAdBottomUiParams.setSubTitleInVisible(true);
    }

    @Override
    public void initPosterUIParams() {
        // The parent builds the poster params first. The null check skips the corner change if the
        // parent left none.
        super.initPosterUIParams();
        if(mQAdPosterUiParams != null){
            // Corners are rounded only when the feed type equals 8, but the 8dp radius is stored
            // in either case.
            mQAdPosterUiParams.setHasRoundCorner(getAdFeedType() == 8);
            mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 8));
        }
    }

    @Override
    public void initOutRollUIParams() {
        // Creates new out-roll params here, carrying only the one-line title limit.
        mQAdOutRollUiParams = new QAdFeedOutRollUiParams();
        mQAdOutRollUiParams.setTitleMaxLine(TITLE_MAX_LINE);
    }
}
