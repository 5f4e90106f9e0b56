/*
 * Lays out the detail-page big-image style 17 for size types 1 to 4. Bottom, feed and out-roll
 * params are built fresh rather than from the parent, and titles are limited to TITLE_MAX_LINE
 * with the sub-title hidden. The poster keeps the parent's setup and adds a 4dp rounded corner.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedOutRollUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

@LayoutConfigAnnotations(@SingleAdConfigAnnotation(adStyle = 17, uiSizeStyles = {1, 2, 3, 4}))
public class FeedDetailBigImageLayoutConfig extends RegularLayoutConfig {

    // Shared by the bottom and out-roll titles, so changing it limits both.
    public static final int TITLE_MAX_LINE = 1;

    public FeedDetailBigImageLayoutConfig(Context context, int adFeedStyle, int adFeedDataType, int uiSizeType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedStyle, adFeedDataType, uiSizeType, cellWidth, isSecondaryPage);
    }

    @Override
    public void initBottomUIParams() {
        // Built without super, so only the size type, position, top margin and title settings here
        // apply; margin H3 matches the feed's vertical padding.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdBottomUiParams.setTitleMaxLine(TITLE_MAX_LINE);
        // 隐藏Sub-title,仅展示Title
        mQAdBottomUiParams.setSubTitleInVisible(true);
    }

    @Override
    public void initFeedUIParams() {
        // Built without super; no split view, WF side padding and H3 top and bottom padding.
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setShowSplitView(false);

        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setPaddingBottom(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    @Override
    public void initOutRollUIParams() {
        mQAdOutRollUiParams = new QAdFeedOutRollUiParams();
        mQAdOutRollUiParams.setTitleMaxLine(TITLE_MAX_LINE);
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // The radius is converted with mContext, so this assumes the config was built with a
        // context.
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setHasRoundCorner(true);
            mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 4));
        }
    }
}
