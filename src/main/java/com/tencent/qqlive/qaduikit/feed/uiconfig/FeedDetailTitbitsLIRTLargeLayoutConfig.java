/*
 * Variant of the preview-image layout for UI sizes 2 and 4, registered for both adStyle 4 and
 * adStyle 10. It keeps the parent's feed, poster and init steps and only retunes the bottom block
 * after the parent has built it. Because the poster is inherited, adStyle 10 here gets square
 * corners with the radius still set.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * [高级模板]Feed正文流素材
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 4, uiSizeStyles = {2, 4}),
        @SingleAdConfigAnnotation(adStyle = 10, uiSizeStyles = {2, 4})
})
public class FeedDetailTitbitsLIRTLargeLayoutConfig extends FeedDetailTitbitsLIRTLayoutConfig {

    public FeedDetailTitbitsLIRTLargeLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedType, uiSizeType, adFeedDataType, cellWidth, isSecondaryPage);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            // Doubles the parent's 8 dp action-button gap to 16 dp, shows the subtitle and limits
            // the title to one line. The H1 title gap repeats the parent's value.
            mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(16.0F));

            mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
            mQAdBottomUiParams.setTitleMaxLine(1);
            mQAdBottomUiParams.setSubTitleInVisible(false);
        }
    }

}
