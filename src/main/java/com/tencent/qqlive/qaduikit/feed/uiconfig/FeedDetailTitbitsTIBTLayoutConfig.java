/*
 * Layout settings for the article-flow preview-image ad registered for adStyle 5 at UI sizes 1 to
 * 4. The bottom block sits at view position 3 and the poster at position 2. After super.init, init
 * builds a new poster parameter object sized from the cell width. Any poster parameters produced
 * earlier are replaced.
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
 * Feed正文流 预览图模版
 */
@LayoutConfigAnnotations(@SingleAdConfigAnnotation(adStyle = 5, uiSizeStyles = {1, 2, 3, 4}))
public class FeedDetailTitbitsTIBTLayoutConfig extends RegularLayoutConfig {

    public FeedDetailTitbitsTIBTLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedType, uiSizeType, adFeedDataType, cellWidth, isSecondaryPage);
    }

    @Override
    public void init(AdConfigLayoutParams layoutParams) {
        super.init(layoutParams);
        // Placed after super.init, so the poster built here is the one left in mQAdPosterUiParams.
        resetPosterUIParams();
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());

        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        // Subtitle and the more button are hidden and the title allows two lines; no margins are
        // set on the bottom block.
        mQAdBottomUiParams.setAdFeedViewPostion(3);

        mQAdBottomUiParams.setSubTitleInVisible(true);
        mQAdBottomUiParams.setTitleMaxLine(2);

        mQAdBottomUiParams.setMoreBtnInvisible(true);
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
        // Only the top margin is set, from H3; the sides keep QAdFeedUiParams' defaults.
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    private void resetPosterUIParams(){
        int cellWidth = getCellWidth();
        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedDataType(getAdFeedDataType());
        mQAdPosterUiParams.setAdFeedViewPostion(2);

        // The poster spans the full cell width, and its height is derived from that width for this
        // style and UI size.
        mQAdPosterUiParams.setWidth(cellWidth);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(cellWidth, getAdFeedType(), getUiSizeType()));
        // Play icon and bottom mask appear together, only for video data types. Corners are
        // rounded at 8 dp for every data type.
        mQAdPosterUiParams.setHasPlayIcon(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
        mQAdPosterUiParams.setHasBottomMask(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
        mQAdPosterUiParams.setHasRoundCorner(true);
        mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dip2px(8.0F));
    }

}
