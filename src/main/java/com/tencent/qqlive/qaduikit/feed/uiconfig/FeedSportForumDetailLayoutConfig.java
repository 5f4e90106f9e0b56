/*
 * Forum-detail variant of the sports card layout for styles 3008, 3012 and 3013, adding fixed
 * margins around the ad and its tag. Style 3013 drops the top area by moving it to view position 0
 * and gives the feed itself the 15dp top margin instead. The LIRT subclasses build on these
 * values.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流 大图卡片运动类 - 论坛详情页
 */

@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 3008),
        @SingleAdConfigAnnotation(adStyle = 3012),
        @SingleAdConfigAnnotation(adStyle = 3013),
})
public class FeedSportForumDetailLayoutConfig extends FeedSportCardLayoutConfig {
    private static final int TAG_UI_MARGIN = QAdUIUtils.dip2px(5);
    // Public, unlike the other two margins, so it can be read outside this class. It serves as the
    // feed top margin for 3013 and as the top area's top margin.
    public static final int AD_TOP_MARGIN = QAdUIUtils.dip2px(15);
    private static final int AD_BOTTOM_MARGIN = QAdUIUtils.dip2px(7);

    public FeedSportForumDetailLayoutConfig(Context context, int adFeedType, int uiSizeType, int feedViewWidth, int feedViewHeight, boolean enableFeedDebugMode) {
        super(context, adFeedType, uiSizeType, feedViewWidth, feedViewHeight, enableFeedDebugMode);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        // Clears the 12dp or 19dp bottom margin chosen by the sports card config.
        mQAdBottomUiParams.setMarginBottom(0);
    }
    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        if(isNoNeedTopUI()){
            // Replaces the zero top margin the sports card parent set, but only for style 3013.
            mQAdFeedUiParams.setMarginTop(AD_TOP_MARGIN);
        }
        // Applies to every style handled here.
        mQAdFeedUiParams.setMarginBottom(AD_BOTTOM_MARGIN);
    }

    @Override
    public void initTagUiParams() {
        super.initTagUiParams();
        mQAdFeedTagUiParams.setAdTagMarginTop(TAG_UI_MARGIN);
        mQAdFeedTagUiParams.setAdTagMarginRight(TAG_UI_MARGIN);
    }

    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        mQAdTopUiParams.setMarginTop(AD_TOP_MARGIN);
        mQAdTopUiParams.setMarginBottom(TAG_UI_MARGIN);
        if(isNoNeedTopUI()){
            mQAdTopUiParams.setAdFeedViewPostion(0);
        }
    }

    // True only for adStyle 3013. Both initFeedUIParams and initTopUIParams check it.
    public boolean isNoNeedTopUI(){
        return getAdFeedType() == 3013;
    }

}
