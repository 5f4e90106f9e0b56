/*
 * Changes the forum-detail layout for ad styles 3009 to 3011 by removing the bottom area's
 * vertical margins and moving it to view position 4. These are applied after the parent's bottom
 * settings, so they take effect.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;

/**
 * 信息流 大图卡片运动类 - 论坛详情页
 */

@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 3009),
        @SingleAdConfigAnnotation(adStyle = 3010),
        @SingleAdConfigAnnotation(adStyle = 3011),
})
public class FeedSportForumDetailLIRTLayoutConfig extends FeedSportForumDetailLayoutConfig {

    public FeedSportForumDetailLIRTLayoutConfig(Context context, int adFeedType, int uiSizeType, int feedViewWidth, int feedViewHeight, boolean enableFeedDebugMode) {
        super(context, adFeedType, uiSizeType, feedViewWidth, feedViewHeight, enableFeedDebugMode);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        mQAdBottomUiParams.setMarginTop(0);
        mQAdBottomUiParams.setMarginBottom(0);
        mQAdBottomUiParams.setAdFeedViewPostion(4);
    }

}
