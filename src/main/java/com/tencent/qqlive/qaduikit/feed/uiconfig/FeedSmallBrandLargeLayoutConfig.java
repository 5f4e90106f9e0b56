/*
 * Sets up the large layout for ad style 8 at UI size styles 2, 3 and 4. It fixes the feed padding,
 * the spacing and title lines of the bottom area, and a poster sized from the cell width. init
 * runs the parent's init first and then rebuilds the poster params in resetPosterUIParams. Because
 * the reset runs after super.init, its poster params are the ones left in place.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流 小品牌大文案
 */

@LayoutConfigAnnotations({
        // Registers this class for adStyle 8 only at the listed UI size styles.
        // FeedSmallBrandRegularLayoutConfig registers the same adStyle without any size styles.
        @SingleAdConfigAnnotation(
                adStyle = 8,
                uiSizeStyles = {
                        2,
                        3,
                        4,
                }
        )
})
public class FeedSmallBrandLargeLayoutConfig extends LargeLayoutConfig {

    public FeedSmallBrandLargeLayoutConfig(Context context, int adFeedType, int uiSizeType, int feedViewWidth, int feedViewHeight, boolean enableFeedDebugMode) {
        super(context, adFeedType, uiSizeType, feedViewWidth, feedViewHeight, enableFeedDebugMode);
    }

    @Override
    public void init(AdConfigLayoutParams params) {
        super.init(params);
        // Must come after super.init so that the poster built here replaces any poster params the
        // parent init produced.
        resetPosterUIParams();
    }

    @Override
    public void initFeedUIParams() {
        // Builds new feed params on each call, so nothing from an earlier init carries over. Left
        // and right padding both use the WF dimension, top and bottom both use H3 for the current
        // size type, and no split view is shown.
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setShowSplitView(false);
        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));

        mQAdFeedUiParams.setPaddingTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));

        mQAdFeedUiParams.setPaddingBottom(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    @Override
    public void initBottomUIParams() {
        // Places the bottom area at view position 4, with up to two title lines and a visible
        // subtitle.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(4);
        mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(16.0F));
        // The left margin is twice the W2 dimension for the size type; for example, a W2 of 12px
        // gives 24px.
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType()) * 2);
        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));

        // The gap under the action button is a fixed 16dp converted to pixels. The gap under the
        // title follows the H1 dimension for the size type.
        mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(16.0F));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
        mQAdBottomUiParams.setSubTitleInVisible(false);
        mQAdBottomUiParams.setTitleMaxLine(2);
    }

    private void resetPosterUIParams() {
        // The poster width comes from the feed type, size type and cell width, truncated to int.
        // The height is then derived from that same width, so the poster's proportions follow the
        // helper's rule for this feed type.
        int posterWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(), getUiSizeType(), getCellWidth());
        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedDataType(getAdFeedDataType());
        mQAdPosterUiParams.setAdFeedViewPostion(2);
        mQAdPosterUiParams.setWidth(posterWidth);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(posterWidth, getAdFeedType(), getUiSizeType()));
        // The play icon and the bottom mask are both shown only when the data type counts as
        // video.
        mQAdPosterUiParams.setHasPlayIcon(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
        mQAdPosterUiParams.setHasBottomMask(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
    }
}
