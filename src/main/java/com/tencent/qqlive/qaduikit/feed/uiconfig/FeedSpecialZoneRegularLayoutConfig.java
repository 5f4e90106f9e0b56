/*
 * Sets up the regular layout for ad styles 18 and 19. It uses WF side padding, with top and bottom
 * padding chosen by the helper from the feed and size types. The bottom area hides the more button
 * and shows an image icon. The poster comes from the parent with 8dp rounded corners added.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;
import android.view.View;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流 专区样式
 */

@LayoutConfigAnnotations({
        // Both styles map to this one class, so any change here affects 18 and 19 together.
        @SingleAdConfigAnnotation(adStyle = 19),
        @SingleAdConfigAnnotation(adStyle = 18),
})
public class FeedSpecialZoneRegularLayoutConfig extends RegularLayoutConfig {

    public FeedSpecialZoneRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int feedViewWidth, int feedViewHeight, boolean enableFeedDebugMode) {
        super(context, adFeedType, uiSizeType, feedViewWidth, feedViewHeight, enableFeedDebugMode);
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setShowSplitView(false);
        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));

        // Top and bottom padding depend on the feed type as well, unlike the fixed H3 padding in
        // the small-brand configs.
        mQAdFeedUiParams.setPaddingTop(QAdFeedUIHelper.getFeedPaddingTop(getAdFeedType(), getUiSizeType()));
        mQAdFeedUiParams.setPaddingBottom(QAdFeedUIHelper.getFeedPaddingBottom(getAdFeedType(), getUiSizeType()));
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        // The bottom params carry the feed style and data type as well as the size type. The area
        // sits at view position 3 and titles run up to two lines.
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedDataType(getAdFeedDataType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMoreBtnInvisible(true);

        mQAdBottomUiParams.setTitleMaxLine(2);
        mQAdBottomUiParams.setImageIconVisibility(View.VISIBLE);
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // The parent may leave no poster params, so rounding is applied only when it built some.
        if(mQAdPosterUiParams != null){
            mQAdPosterUiParams.setHasRoundCorner(true);
            mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 8));
        }
    }
}
