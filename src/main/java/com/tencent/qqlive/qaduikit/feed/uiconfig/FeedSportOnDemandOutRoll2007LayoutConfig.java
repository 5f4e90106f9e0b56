/*
 * Layout parameters for the feed ad registered under ad style 3018, derived from
 * FeedSportForumDetailLayoutConfig by adjusting its section parameters. Each init method calls
 * super first so the parent's values are already in place and only the margins, position and
 * divider set here replace them; calling super afterwards would overwrite these adjustments.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 3018)
)
public class FeedSportOnDemandOutRoll2007LayoutConfig extends FeedSportForumDetailLayoutConfig {
    private static final int SIZE_16 = QAdUIUtils.dip2px(16);
    private static final int SIZE_14 = QAdUIUtils.dip2px(14);
    private static final int SIZE_12 = QAdUIUtils.dip2px(12);

    public FeedSportOnDemandOutRoll2007LayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int listExposureStyle, boolean isSupportFullWindowContent) {
        super(context, uiSizeType, adFeedType, adFeedDataType, listExposureStyle, isSupportFullWindowContent);
    }

    /**
     * Removes all vertical spacing from the top section and sets its feed view position to 0,
     * whereas the 3017 variant keeps 14 dp above and 10 dp below the top section.
     */
    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        mQAdTopUiParams.setMarginTop(0);
        mQAdTopUiParams.setMarginBottom(0);
        mQAdTopUiParams.setAdFeedViewPostion(0);

    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        mQAdBottomUiParams.setMarginTop(0);
        mQAdBottomUiParams.setMarginBottom(0);
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        mQAdPosterUiParams.setMarginBottom(0);
        // The poster carries the only vertical gap here, 16 dp above it, since the top and bottom
        // sections are both zeroed.
        mQAdPosterUiParams.setMarginTop(SIZE_16);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        mQAdFeedUiParams.setMarginTop(0);
        mQAdFeedUiParams.setMarginLeft(SIZE_12);
        mQAdFeedUiParams.setMarginRight(SIZE_12);
        mQAdFeedUiParams.setMarginBottom(0);
        // Enables a divider 0.5 high in the given grey, while the 12 dp side margins inset the
        // whole feed item from the list edges.
        mQAdFeedUiParams.setShowSplitView(true);
        mQAdFeedUiParams.setSplitHeight(0.5f);
        mQAdFeedUiParams.setSplitColor("#EBEBEB");
    }
}
