/*
 * Default layout for the mid-stream feed ad. It keeps the regular layout and reworks only the
 * outer feed container's spacing: WF2-based padding on both sides, 12dp padding at the bottom and
 * 11dp at the top, and all four margins cleared. The sixty-percent layout extends this class
 * without overriding this method, so it inherits the same spacing.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流静流广告默认布局样式
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 51),
})
public class FeedOutRollMidAdDefaultLayoutConfig extends RegularLayoutConfig {

    public FeedOutRollMidAdDefaultLayoutConfig(Context context, int uiSizeType, int adStyle, int videoStyle, int adFrom, boolean isNewAPI) {
        super(context, uiSizeType, adStyle, videoStyle, adFrom, isNewAPI);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        if (mQAdFeedUiParams != null) {
            // WF2 is looked up with getUiSizeType(), so the horizontal padding changes with the UI
            // size type rather than being a fixed dp value.
            mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            mQAdFeedUiParams.setPaddingBottom(QAdUIUtils.dip2px(12));
            mQAdFeedUiParams.setPaddingTop(QAdUIUtils.dip2px(11));
            mQAdFeedUiParams.setMarginBottom(0);
            mQAdFeedUiParams.setMarginLeft(0);
            mQAdFeedUiParams.setMarginRight(0);
            mQAdFeedUiParams.setMarginTop(0);
        }
    }

}
