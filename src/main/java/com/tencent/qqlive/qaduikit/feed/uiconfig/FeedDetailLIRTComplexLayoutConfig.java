/*
 * Layout settings for the mixed-template article-flow ad, registered for adStyle 24 at UI sizes 1
 * and 3. It inherits the parent's bottom, feed and init steps and builds its own out-roll. It then
 * resizes the parent's poster from the window width rather than the cell width.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedOutRollUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * [混排模板]Feed正文流素材
 */
@LayoutConfigAnnotations({
    @SingleAdConfigAnnotation(
            adStyle = 24,
            uiSizeStyles = {1, 3})
})
public class FeedDetailLIRTComplexLayoutConfig extends FeedDetailTitbitsLIRTLayoutConfig {

    public static final int DOUBLELINE = 2;

    public FeedDetailLIRTComplexLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedType, uiSizeType, adFeedDataType, cellWidth, isSecondaryPage);
    }

    @Override
    public void initOutRollUIParams() {
        // Built fresh without calling the parent. The title may use DOUBLELINE (two) lines, and
        // the left margin is the H4 dimension for the current UI size.
        mQAdOutRollUiParams = new QAdFeedOutRollUiParams();
        mQAdOutRollUiParams.setTitleMaxLine(DOUBLELINE);
        mQAdOutRollUiParams.setBottomMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("H4", getUiSizeType()));
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();

        // Width comes from the window's screen width, not getCellWidth, and the height below is
        // derived from this width, so the two change together.
        int width = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(), getUiSizeType(), QAdUIUtils.getWindowScreenWidth(mContext));
        mQAdPosterUiParams.setWidth(width);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(width, getAdFeedType(), getUiSizeType()));
        // True only when built with adStyle 24; the 8 dp radius is set either way.
        mQAdPosterUiParams.setHasRoundCorner(getAdFeedType() == 24);
        mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dip2px(8.0F));
    }
}
