/*
 * Layout settings for the article-flow preview-image ad registered for adStyle 40 at UI sizes 1 to
 * 4. Unlike the adStyle 5 config, it builds its poster in the initPosterUIParams override rather
 * than in init. Its bottom dimensions are read through getDimenPixelSizeWithUiStype.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * Feed正文流 预览图模版
 */
@LayoutConfigAnnotations(@SingleAdConfigAnnotation(adStyle = 40, uiSizeStyles = {1, 2, 3, 4}))
public class FeedDetailTitbitsTIBTTopPicCornerLayoutConfig extends RegularLayoutConfig {
    // Poster corner radius in dp, converted to pixels with the application context in
    // initPosterUIParams.
    private static final int POSTER_ROUND_RADIUS = 6;

    public FeedDetailTitbitsTIBTTopPicCornerLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedType, uiSizeType, adFeedDataType, cellWidth, isSecondaryPage);
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());

        mQAdBottomUiParams.setAdFeedViewPostion(3);
        // Top margin is H2 and the title gap is H1, both from the pixel-size lookup. The left
        // margin is explicitly 0 and the more button is hidden.
        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenPixelSizeWithUiStype("H2", getUiSizeType()));
        mQAdBottomUiParams.setMarginLeft(0);
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenPixelSizeWithUiStype("H1", getUiSizeType()));

        mQAdBottomUiParams.setMoreBtnInvisible(true);
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        // Only the UI size is set; no margins or padding are applied to the card.
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
    }

    @Override
    public void initPosterUIParams() {
        int cellWidth = getCellWidth();

        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedStyle(getAdFeedType());
        mQAdPosterUiParams.setAdFeedDataType(getAdFeedDataType());
        mQAdPosterUiParams.setAdFeedViewPostion(2);

        // The poster fills the cell width with no top margin, and its height follows from that
        // width for adStyle 40 and the UI size. Play icon and bottom mask show only for video
        // data.
        mQAdPosterUiParams.setWidth(cellWidth);
        mQAdPosterUiParams.setMarginTop(0);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(cellWidth, getAdFeedType(), getUiSizeType()));
        mQAdPosterUiParams.setHasPlayIcon(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
        mQAdPosterUiParams.setHasBottomMask(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
        mQAdPosterUiParams.setHasRoundCorner(true);
        // The radius comes from the 6 dp constant through dpToPx and the app context, not dip2px
        // as in the other configs.
        mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(QADUtilsConfig.getAppContext(), POSTER_ROUND_RADIUS));
    }

}
