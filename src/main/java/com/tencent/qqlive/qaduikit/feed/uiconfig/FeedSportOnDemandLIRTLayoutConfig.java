package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流 大图卡片运动类 - 赛事点播
 */

@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 3015),
        @SingleAdConfigAnnotation(adStyle = 3016),
})
public class FeedSportOnDemandLIRTLayoutConfig extends FeedSportForumDetailLIRTLayoutConfig {
    // Pixel values computed once when the class loads, from the dp amount each name gives.
    private static final int SIZE_16 = QAdUIUtils.dip2px(16);
    private static final int SIZE_14 = QAdUIUtils.dip2px(14);
    private static final int SIZE_12 = QAdUIUtils.dip2px(12);
    private static final int SIZE_10 = QAdUIUtils.dip2px(10);

    public FeedSportOnDemandLIRTLayoutConfig(Context context, int adFeedType, int uiSizeType, int feedViewWidth, int feedViewHeight, boolean enableFeedDebugMode) {
        super(context, adFeedType, uiSizeType, feedViewWidth, feedViewHeight, enableFeedDebugMode);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        mQAdBottomUiParams.setMarginTop(0);
        mQAdBottomUiParams.setMarginBottom(0);
        mQAdBottomUiParams.setAdFeedViewPostion(4);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        // Clears the 7dp bottom margin and any top margin from the forum-detail parent. Vertical
        // spacing then comes from the top-area and poster margins.
        mQAdFeedUiParams.setMarginTop(0);
        mQAdFeedUiParams.setMarginBottom(0);
        mQAdFeedUiParams.setMarginLeft(SIZE_12);
        mQAdFeedUiParams.setMarginRight(SIZE_12);
        mQAdFeedUiParams.setShowSplitView(true);
        mQAdFeedUiParams.setSplitHeight(0.5F);
        mQAdFeedUiParams.setSplitColor("#EBEBEB");
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // Turns off the rounding the parent chain may have set, so the poster keeps square
        // corners.
        mQAdPosterUiParams.setHasRoundCorner(false);
        mQAdPosterUiParams.setMarginBottom(SIZE_16);
        mQAdPosterUiParams.setMarginTop(0);
    }

    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        // Replaces the parent's 15dp top margin and 5dp bottom margin for the top area.
        mQAdTopUiParams.setMarginTop(SIZE_14);
        mQAdTopUiParams.setMarginBottom(SIZE_10);
    }
}
