/*
 * Bottom-section layout for the feed ad registered under ad style 1, built on RegularLayoutConfig;
 * only the bottom section is replaced, and its bottom margin depends on the shared feed-ad config
 * switch read at the time initBottomUIParams runs.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 1)
)
public class FeedWrapContentRegularLayoutConfig extends RegularLayoutConfig {
    public FeedWrapContentRegularLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int listExposureStyle, boolean isSupportFullWindowContent) {
        super(context, uiSizeType, adFeedType, adFeedDataType, listExposureStyle, isSupportFullWindowContent);
    }

    @Override
    public void initBottomUIParams() {
        // Builds a new bottom params object instead of calling super, so every value the bottom
        // section needs must be set in this method.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H2", getUiSizeType()));
        // 开启内容自适应时，底部额外增加4px
        if (QAdCommonConfigManager.shareInstance().getFeedAdConfig().enableFeedWrapContent) {
            // With the switch on, an H2 value of 24 gives a 28 bottom margin against 24 on top;
            // with it off, top and bottom are both H2.
            mQAdBottomUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H2", getUiSizeType()) + 4);
        } else {
            mQAdBottomUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H2", getUiSizeType()));
        }
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        // The split below the title uses the H1 dimension for the current size type.
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
        // The more button is hidden only when the feed type equals 1; every other feed type shows
        // it.
        mQAdBottomUiParams.setMoreBtnInvisible(getAdFeedType()==1);
    }
}
