/*
 * Lays out the short-video ad styles 6 and 7 for UI sizes 1 to 4. The bottom bar is built from
 * scratch rather than taken from the base: it sits at view position 3, has WF side margins and
 * hides its title. The poster keeps the base layout and only switches its mask title type to 1.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @desc 短视频广告样式
 */
@LayoutConfigAnnotations(value = {
        @SingleAdConfigAnnotation(adStyle = 7, uiSizeStyles = {1, 2, 3, 4}),
        @SingleAdConfigAnnotation(adStyle = 6, uiSizeStyles = {1, 2, 3, 4}),
})
public class FeedShortAdRegularLayoutConfig extends RegularLayoutConfig {


    public FeedShortAdRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int cellWidth, int cellHeight, boolean isFullWidth) {
        super(context, adFeedType, uiSizeType, cellWidth, cellHeight, isFullWidth);
    }

    @Override
    public void initBottomUIParams() {
        // There is no super call, so the new object carries only the values set below.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        // enableFeedWrapContent 开启时间距为 14dp, 否则为 16dp
        if (QAdCommonConfigManager.shareInstance().getFeedAdConfig().enableFeedWrapContent) {
            mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(14));
            mQAdBottomUiParams.setMarginBottom(QAdUIUtils.dip2px(14));
        } else {
            mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(16));
            mQAdBottomUiParams.setMarginBottom(QAdUIUtils.dip2px(16));
        }
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        //隐藏标题
        mQAdBottomUiParams.setTitleInVisible(true);
    }


    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // Mask title type 1 is applied only when the base produced poster params.
            mQAdPosterUiParams.setMaskTitleType(1);
        }
    }
}
