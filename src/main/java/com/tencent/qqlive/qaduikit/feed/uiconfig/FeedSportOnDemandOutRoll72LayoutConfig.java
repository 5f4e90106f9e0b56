/*
 * Layout parameters for the feed ad registered under ad style 3017, derived from
 * FeedSportForumDetailLayoutConfig. Each init method lets the parent fill its section first and
 * then replaces margins, so the order super-then-override matters in every method. Compared with
 * the 3018 variant, the vertical spacing sits around the top section instead of above the poster.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 3017)
)
public class FeedSportOnDemandOutRoll72LayoutConfig extends FeedSportForumDetailLayoutConfig {
    private static final int SIZE_16 = QAdUIUtils.dip2px(16);
    private static final int SIZE_14 = QAdUIUtils.dip2px(14);
    private static final int SIZE_12 = QAdUIUtils.dip2px(12);
    private static final int SIZE_10 = QAdUIUtils.dip2px(10);

    public FeedSportOnDemandOutRoll72LayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int listExposureStyle, boolean isSupportFullWindowContent) {
        super(context, uiSizeType, adFeedType, adFeedDataType, listExposureStyle, isSupportFullWindowContent);
    }

    /**
     * Keeps the parent's top-section position and puts 14 dp above and 10 dp below the top
     * section, giving this style its spacing between header and poster.
     */
    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        mQAdTopUiParams.setMarginTop(SIZE_14);
        mQAdTopUiParams.setMarginBottom(SIZE_10);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        mQAdBottomUiParams.setMarginTop(0);
        mQAdBottomUiParams.setMarginBottom(0);
    }

    /**
     * Both poster margins are zero, so the poster sits directly under the top section's 10 dp
     * bottom margin.
     */
    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        mQAdPosterUiParams.setMarginBottom(0);
        mQAdPosterUiParams.setMarginTop(0);
    }

    /**
     * Feed item gets 12 dp side insets, no vertical margins, and a 0.5 high grey divider; these
     * values match the 3018 variant exactly.
     */
    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        mQAdFeedUiParams.setMarginTop(0);
        mQAdFeedUiParams.setMarginLeft(SIZE_12);
        mQAdFeedUiParams.setMarginRight(SIZE_12);
        mQAdFeedUiParams.setMarginBottom(0);
        mQAdFeedUiParams.setShowSplitView(true);
        mQAdFeedUiParams.setSplitHeight(0.5f);
        mQAdFeedUiParams.setSplitColor("#EBEBEB");
    }
}
