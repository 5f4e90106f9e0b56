/*
 * Base layout settings for the article-flow preview-image ad, registered for adStyle 4 at UI sizes
 * 1 and 3 and extended by the Large, Advanced and Complex configs. Each init*UIParams override
 * builds or adjusts one parameter object. init runs the parent setup first and then resetUIParams.
 * That reset sets the feed width from the cell width and clears the side padding on secondary
 * pages.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * Feed正文流 预览图模版
 */
@LayoutConfigAnnotations(@SingleAdConfigAnnotation(adStyle = 4, uiSizeStyles = {1, 3}))
public class FeedDetailTitbitsLIRTLayoutConfig extends RegularLayoutConfig {

    public FeedDetailTitbitsLIRTLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedType, uiSizeType, adFeedDataType, cellWidth, isSecondaryPage);
    }

    @Override
    public void init(AdConfigLayoutParams adConfigLayoutParams) {
        // Must stay before resetUIParams. The reset acts only on a non-null mQAdFeedUiParams, and
        // its width and padding must be written last to take effect.
        super.init(adConfigLayoutParams);
        resetUIParams(getCellWidth(), isSecondaryPage());
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());

        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(4);

        // Left margin comes from H4. The subtitle starts hidden and the title allows two lines,
        // which the Large and Advanced subclasses change afterwards.
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("H4", getUiSizeType()));
        mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(8.0F));
        mQAdBottomUiParams.setTitleMaxLine(2);
        mQAdBottomUiParams.setSubTitleInVisible(true);
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        // Spacing is set as padding, so resetUIParams can clear the sides on secondary pages while
        // the top and bottom H3 padding stays.
        mQAdFeedUiParams.setShowSplitView(false);
        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
        mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
        mQAdFeedUiParams.setPaddingTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setPaddingBottom(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // Corners round only for adStyle 4; any other style reaching this method gets false
            // while the 8 dp radius is still set.
            mQAdPosterUiParams.setHasRoundCorner(getAdFeedType() == 4);
            mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dip2px(8.0F));
        }
    }

    private void resetUIParams(int cellWidth, boolean isSecondaryPage){
        // On a secondary page the left and right padding drop to 0.
        if(isSecondaryPage && mQAdFeedUiParams != null){
            mQAdFeedUiParams.setPaddingLeft(0);
            mQAdFeedUiParams.setPaddingRight(0);
        }
        if (mQAdFeedUiParams != null) {
            // Width is derived from the cellWidth argument, not the screen width, and is set
            // whether or not the page is secondary.
            mQAdFeedUiParams.setWidth((int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(), getUiSizeType(), cellWidth));
        }
    }
}
