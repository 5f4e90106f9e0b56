/*
 * Layout parameters for the sports two-picture feed ad registered under ad style 3002.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 海报宽度为屏幕宽度，高度130dp
 */
@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 3002)
)
public class FeedSportsTwoPicLayoutConfig extends RegularLayoutConfig{
    public FeedSportsTwoPicLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int listExposureStyle, boolean isSupportFullWindowContent) {
        super(context, uiSizeType, adFeedType, adFeedDataType, listExposureStyle, isSupportFullWindowContent);
    }
    @Override
    public void initFeedUIParams() {
        // Skips the parent's feed setup and uses a freshly constructed params object, so the feed
        // item keeps whatever defaults that class provides.
        mQAdFeedUiParams = new QAdFeedUiParams();
    }

    @Override
    public void initPosterUIParams() {
        mQAdPosterUiParams =  new QAdFeedPosterUiParams();
        // Width comes from the window screen width in pixels; the 130 dp height is converted to
        // pixels with this config's context.
        mQAdPosterUiParams.setWidth(QAdUIUtils.getWindowScreenWidth(mContext));
        mQAdPosterUiParams.setHeight(QAdUIUtils.dpToPx(mContext, 130));
    }
}
