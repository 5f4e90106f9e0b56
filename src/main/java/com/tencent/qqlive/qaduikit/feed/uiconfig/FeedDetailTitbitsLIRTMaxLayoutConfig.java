/*
 * Layout settings for an extra-large image article-flow ad built directly on RegularLayoutConfig.
 * It replaces the bottom and feed parameter objects. The bottom block sits at view position 4 with
 * a two-line title and a visible subtitle. The card is framed by WF side margins and H3 vertical
 * margins, and init clears the side margins on secondary pages.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * Feed正文流素材，特大图
 */
public class FeedDetailTitbitsLIRTMaxLayoutConfig extends RegularLayoutConfig {

    public FeedDetailTitbitsLIRTMaxLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedType, uiSizeType, adFeedDataType, cellWidth, isSecondaryPage);
    }

    @Override
    public void init(AdConfigLayoutParams adConfigLayoutParams) {
        super.init(adConfigLayoutParams);
        // Runs after super.init so the zeroed side margins are the final values; the top and
        // bottom H3 margins stay.
        if (isSecondaryPage() && mQAdFeedUiParams != null) {
            mQAdFeedUiParams.setMarginLeft(0);
            mQAdFeedUiParams.setMarginRight(0);
        }
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());

        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(4);

        // Left margin is twice W2; for example, a W2 of 10 px gives 20 px. The action-button gap
        // here is 9 dp, against 8 dp and 16 dp in the LIRT configs.
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType()) * 2);
        mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(9.0F));
        mQAdBottomUiParams.setTitleMaxLine(2);
        mQAdBottomUiParams.setSubTitleInVisible(false);
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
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
