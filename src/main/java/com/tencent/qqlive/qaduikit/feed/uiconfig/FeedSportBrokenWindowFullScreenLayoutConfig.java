/*
 * Adjusts the sports normal layout for ad style 3014 so that the poster and the bottom area form
 * one card. The poster and end mask round only their top corners, and the bottom area rounds only
 * its bottom corners, all with the same 6dp radius. The gaps between the top area, poster and
 * bottom area are removed. Each override calls its parent first and then overwrites fields, so it
 * relies on the parent having created the params objects.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流 大图卡片运动类（全屏破窗）
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 3014),
})
public class FeedSportBrokenWindowFullScreenLayoutConfig extends FeedSportsNormalLayoutConfig {
    // Computed once when the class loads. It matches the 6dp bottomRadius, so the two halves of
    // the card meet with equal corners.
    private static final int POSTER_UI_RADIUS = QAdUIUtils.dip2px(6);
    public FeedSportBrokenWindowFullScreenLayoutConfig(Context context, int adFeedType, int uiSizeType, int feedViewWidth, int feedViewHeight, boolean enableFeedDebugMode) {
        super(context, adFeedType, uiSizeType, feedViewWidth, feedViewHeight, enableFeedDebugMode);
    }

    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        // Removes the gap below the top area.
        mQAdTopUiParams.setMarginBottom(0);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();

        // Sets a single-line title. With a top margin of 0, the bottom area sits directly under
        // the poster.
        mQAdBottomUiParams.setTitleMaxLine(1);
        mQAdBottomUiParams.setHasRoundCorner(true);
        int bottomRadius = QAdUIUtils.dip2px(6.0F);
        mQAdBottomUiParams.setBottomLeftRadius(bottomRadius);
        mQAdBottomUiParams.setBottomRightRadius(bottomRadius);
        mQAdBottomUiParams.setUpperLeftRadius(0);
        mQAdBottomUiParams.setUpperRightRadius(0);
        mQAdBottomUiParams.setMarginTop(0);
    }


    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        mQAdFeedUiParams.setMarginTop(0);
        // The card ends 22dp above the next item, while its top margin is cleared.
        mQAdFeedUiParams.setMarginBottom(QAdUIUtils.dip2px(22));
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        mQAdPosterUiParams.setHasRoundCorner(true);
        mQAdPosterUiParams.setUpperLeftRadius(POSTER_UI_RADIUS);
        mQAdPosterUiParams.setUpperRightRadius(POSTER_UI_RADIUS);
        mQAdPosterUiParams.setBottomLeftRadius(0);
        mQAdPosterUiParams.setBottomRightRadius(0);
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
        mQAdMaskEndUiParams.setUpperLeftRadius(POSTER_UI_RADIUS);
        mQAdMaskEndUiParams.setUpperRightRadius(POSTER_UI_RADIUS);
        mQAdMaskEndUiParams.setBottomLeftRadius(0);
        mQAdMaskEndUiParams.setBottomRightRadius(0);
    }
}
