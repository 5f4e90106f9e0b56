/*
 * Layout settings for the advanced-template article-flow ad, registered for adStyle 10 at UI sizes
 * 1 and 3. The bottom and poster overrides call the parent first and then change a few fields. The
 * out-roll override builds its parameters from scratch instead.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedOutRollUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * [高级模版]Feed正文流素材
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 10, uiSizeStyles = {1, 3})
})
public class FeedDetailLIRTAdvancedLayoutConfig extends FeedDetailTitbitsLIRTLayoutConfig {

    // Line limit for the out-roll title, read by initOutRollUIParams in this class.
    public static final int DOUBLELINE = 2;

    public FeedDetailLIRTAdvancedLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedType, uiSizeType, adFeedDataType, cellWidth, isSecondaryPage);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            // The parent builds the bottom block with a hidden subtitle and a two-line title. This
            // reverses both, so the subtitle shows and the title is cut to one line.
            mQAdBottomUiParams.setSubTitleInVisible(false);
            mQAdBottomUiParams.setTitleMaxLine(1);
        }
    }

    @Override
    public void initOutRollUIParams() {
        // A new object replaces any earlier out-roll params, and the parent is not called.
        mQAdOutRollUiParams = new QAdFeedOutRollUiParams();
        mQAdOutRollUiParams.setTitleMaxLine(DOUBLELINE);
        mQAdOutRollUiParams.setBottomMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("H4", getUiSizeType()));
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // Replaces the parent's adStyle 4 test, so corners are rounded only when this config
            // is built with adStyle 10.
            mQAdPosterUiParams.setHasRoundCorner(getAdFeedType() == 10);
            mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dip2px(8.0F));
        }
    }
}
