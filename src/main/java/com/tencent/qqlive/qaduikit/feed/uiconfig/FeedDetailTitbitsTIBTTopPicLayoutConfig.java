/*
 * Builds layout parameters for ad style 28 in size styles 1 to 4 by filling the bottom and poster
 * parameter objects held by the parent config. Each init method replaces its field with a new
 * object rather than adjusting what the parent built, so no parent setting on these two areas
 * survives. Spacing is looked up by key and current size type, so one class serves all four size
 * styles.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;

@LayoutConfigAnnotations(@SingleAdConfigAnnotation(
        adStyle = 28, uiSizeStyles = {1, 2, 3, 4}))
public class FeedDetailTitbitsTIBTTopPicLayoutConfig extends RegularLayoutConfig {

    public FeedDetailTitbitsTIBTTopPicLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int detailCellWidth, boolean isMyAdFragment) {
        super(context, uiSizeType, adFeedType, adFeedDataType, detailCellWidth, isMyAdFragment);
    }

    @Override
    public void initBottomUIParams() {
        // Both vertical margins use the H3 key and both horizontal margins use WF, so the bottom
        // area is symmetric inside the cell.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);

        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenPixelSizeWithUiStype("H3", getUiSizeType()));
        mQAdBottomUiParams.setMarginBottom(QAdFeedUIHelper.getDimenPixelSizeWithUiStype("H3", getUiSizeType()));
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenPixelSizeWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setMarginRight(QAdFeedUIHelper.getDimenPixelSizeWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenPixelSizeWithUiStype("H1", getUiSizeType()));

        mQAdBottomUiParams.setMoreBtnInvisible(true);
    }

    @Override
    public void initPosterUIParams() {
        // The poster spans the full cell width, and its height is derived from that width with the
        // feed type and size type, so changing the width also changes the height.
        int posterWidth = getCellWidth();

        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedStyle(getAdFeedType());
        mQAdPosterUiParams.setAdFeedDataType(getAdFeedDataType());
        mQAdPosterUiParams.setAdFeedViewPostion(2);
        mQAdPosterUiParams.setWidth(posterWidth);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(posterWidth, getAdFeedType(),
                getUiSizeType()));
        // Play icon and bottom mask use the same video check, so they always appear or disappear
        // together.
        mQAdPosterUiParams.setHasPlayIcon(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
        mQAdPosterUiParams.setHasBottomMask(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
    }

}
