/*
 * Layout settings for an image article-flow ad built directly on RegularLayoutConfig. It replaces
 * the bottom and feed parameter objects outright, without calling the parent. The bottom block
 * sits at view position 4 with a two-line title and a hidden subtitle. The card's outer margins
 * come from the WF and H3 dimensions for the current UI size.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * [高级模板]Feed正文流素材
 */
public class FeedDetailTitbitsLIRTHugeLayoutConfig extends RegularLayoutConfig{

    public FeedDetailTitbitsLIRTHugeLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedType, uiSizeType, adFeedDataType, cellWidth, isSecondaryPage);
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());

        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(4);

        // Left margin is twice the W2 dimension; for example, a W2 of 12 px gives 24 px.
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType()) * 2);
        // The gap under the action button is a fixed 16 dp converted to pixels, the same for every
        // UI size.
        mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(16.0F));

        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
        mQAdBottomUiParams.setTitleMaxLine(2);
        mQAdBottomUiParams.setSubTitleInVisible(true);
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        // The card is framed by margins, not padding: left and right both use WF, top and bottom
        // both use H3.
        mQAdFeedUiParams.setShowSplitView(false);
        mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
    }

}
