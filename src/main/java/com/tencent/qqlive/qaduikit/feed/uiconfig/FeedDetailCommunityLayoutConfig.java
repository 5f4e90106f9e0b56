/*
 * Lays out the community styles 29, 30 and 31 on top of RegularLayoutConfig. The card is a poster
 * with 8dp rounded top corners and a bottom mask, over a bottom bar with 8dp rounded bottom
 * corners whose title, more button and message are hidden. The top bar shows its message and hides
 * the ins tag. Horizontal spacing moves from the feed's right padding to the poster's right
 * margin.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;
import android.view.View;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

@LayoutConfigAnnotations({
        // No size types are listed here, unlike the other styles in this package.
        @SingleAdConfigAnnotation(adStyle = 29),
        @SingleAdConfigAnnotation(adStyle = 30),
        @SingleAdConfigAnnotation(adStyle = 31)
})
public class FeedDetailCommunityLayoutConfig extends RegularLayoutConfig {

    public FeedDetailCommunityLayoutConfig(Context context, int adFeedStyle, int adFeedDataType, int uiSizeType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedStyle, adFeedDataType, uiSizeType, cellWidth, isSecondaryPage);
    }

    @Override
    public void initBottomUIParams() {
        // Adjusts the parent's bottom object, so it relies on super having created it. The margins
        // are zeroed so the bar meets the poster edge to edge.
        super.initBottomUIParams();
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setTitleInVisible(true);
        mQAdBottomUiParams.setMoreBtnInvisible(true);
        mQAdBottomUiParams.setMessageInVisible(true);

        mQAdBottomUiParams.setMarginLeft(0);
        mQAdBottomUiParams.setMarginTop(0);
        mQAdBottomUiParams.setMarginBottom(0);
        mQAdBottomUiParams.setMarginRight(0);

        int round8 = QAdUIUtils.dip2px(8.0f);
        mQAdBottomUiParams.setHasRoundCorner(true);
        mQAdBottomUiParams.setBottomLeftRadius(round8);
        mQAdBottomUiParams.setBottomRightRadius(round8);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();

        // Left padding is WF while right padding is 0; the poster's right margin below supplies
        // the right-side gap instead.
        mQAdFeedUiParams.setShowSplitView(false);

        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setPaddingBottom(0);
        mQAdFeedUiParams.setPaddingRight(0);
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // The play icon is shown only for style 31; styles 29 and 30 get none.
        mQAdPosterUiParams.setHasPlayIcon(31 == getAdFeedType());
        mQAdPosterUiParams.setHasBottomMask(true);

        mQAdPosterUiParams.setHasRoundCorner(true);
        int round8 = QAdUIUtils.dip2px(8.0f);
        mQAdPosterUiParams.setUpperLeftRadius(round8);
        mQAdPosterUiParams.setUpperRightRadius(round8);
        mQAdPosterUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
    }

    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        // Sets the top bar to position 1, unlike the bottom bars in this package, which use 3. H4
        // separates it from the poster, and its WF right padding matches the poster's right
        // margin.
        mQAdTopUiParams.setAdFeedViewPostion(1);
        mQAdTopUiParams.setInsTagVisiblity(View.GONE);
        mQAdTopUiParams.setTopMessageVisiblity(View.VISIBLE);

        mQAdTopUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H4", getUiSizeType()));
        mQAdTopUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
    }
}
