/*
 * Lays out the full-screen style 56 card for size types 1 to 4 on top of RegularLayoutConfig. The
 * poster gets 12dp rounded top corners and the bottom bar gets 12dp rounded bottom corners, so
 * together they form one rounded card; the end mask uses 8dp. The bottom params are built fresh
 * rather than taken from the parent, and they carry an IP image size scaled from the cell width.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTagUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 全屏样式设置
 */
@LayoutConfigAnnotations(@SingleAdConfigAnnotation(adStyle = 56, uiSizeStyles = {1, 2, 3, 4}))
public class FeedBrokenWindowFullScreenLayoutConfig extends RegularLayoutConfig {

    // Height is width divided by 3, and width is 0.288 of the cell width. For example, a cell
    // width of 1000 gives a width of 288 and a height of 96.
    private static final float IP_IMAGE_ASPECT_RATIO = 3f;
    private static final float IP_IMAGE_WIDTH_RATIO = 0.288f;

    public FeedBrokenWindowFullScreenLayoutConfig(Context context, int adFeedStyle, int adFeedDataType, int uiSizeType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedStyle, adFeedDataType, uiSizeType, cellWidth, isSecondaryPage);
    }

    @Override
    public void initBottomUIParams() {
        // Replaces the parent's bottom setup entirely instead of calling super, so only the values
        // set here apply.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);

        mQAdBottomUiParams.setHasRoundCorner(true);
        int round12 = QAdUIUtils.dip2px(12.0f);
        mQAdBottomUiParams.setBottomLeftRadius(round12);
        mQAdBottomUiParams.setBottomRightRadius(round12);

        // Uses the cell width at init time; a later setCellWidth does not resize the image.
        int imageWidth = getIPImageWidth(getCellWidth());
        mQAdBottomUiParams.setIpImageWidth(imageWidth);
        mQAdBottomUiParams.setIpImageHeight(getIPImageHeight(imageWidth));
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();

        // Relies on super having created mQAdFeedUiParams; there is no null check here.
        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
        mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));

        mQAdFeedUiParams.setMarginBottom(QAdUIUtils.dip2px(12.0f));
        mQAdFeedUiParams.setMarginTop(0);
    }

    @Override
    public void initMaskEndUIParams() {
        // A fresh object; the base init then sets its style and nine-version flag.
        mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        mQAdMaskEndUiParams.setShowNewEndMask(true);
        mQAdMaskEndUiParams.setHasRoundCorner(true);

        int round8 = QAdUIUtils.dip2px(8.0f);
        mQAdMaskEndUiParams.setRoundRadius(round8);
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();

        mQAdPosterUiParams.setHasRoundCorner(true);
        int round12 = QAdUIUtils.dip2px(12.0f);
        mQAdPosterUiParams.setUpperLeftRadius(round12);
        mQAdPosterUiParams.setUpperRightRadius(round12);
    }

    @Override
    public void initTagUiParams() {
        super.initTagUiParams();
        if (mQAdFeedTagUiParams != null) {
            mQAdFeedTagUiParams.setAdTagMarginRight(0);
            mQAdFeedTagUiParams.setAdTagMarginTop(0);
        }
    }

    private int getIPImageHeight(int imageWidth) {
        // The int cast truncates the result, so a width of 100 gives a height of 33.
        return (int) (imageWidth / IP_IMAGE_ASPECT_RATIO);
    }

    private int getIPImageWidth(int cellWidth) {
        return (int) (((float) cellWidth) * IP_IMAGE_WIDTH_RATIO);
    }
}
