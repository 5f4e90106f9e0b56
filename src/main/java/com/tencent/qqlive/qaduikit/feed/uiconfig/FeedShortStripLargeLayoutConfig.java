/*
 * Large-size variant of the title-strip layout for styles 2 and 9 at UI sizes 2 to 4. It keeps
 * everything from FeedShortStripRegularLayoutConfig and changes only three things: the spacing
 * under the title, the poster width, and how the poster height follows an aspect ratio.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @desc 标题条大尺寸样式布局
 */
@LayoutConfigAnnotations(value = {
        @SingleAdConfigAnnotation(adStyle = 2, uiSizeStyles = {2, 3, 4}),
        @SingleAdConfigAnnotation(adStyle = 9, uiSizeStyles = {2, 3, 4}),
})
public class FeedShortStripLargeLayoutConfig extends FeedShortStripRegularLayoutConfig {


    public FeedShortStripLargeLayoutConfig(Context context, int adFeedType, int uiSizeType, int cellWidth, int cellHeight, boolean isFullWidth) {
        super(context, adFeedType, uiSizeType, cellWidth, cellHeight, isFullWidth);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();

        if (mQAdBottomUiParams != null) {

            // Adds 7dp below the title on top of the bottom bar inherited from the parent class.
            mQAdBottomUiParams.setSplitTitleBelow(QAdUIUtils.dpToPx(mContext, 7));

        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // The poster fills its parent's width. Its height is still derived from a width
            // computed from the window screen width, the feed type and the UI size.
            int posterWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(),
                    getUiSizeType(),
                    QAdUIUtils.getWindowScreenWidth(mContext));
            mQAdPosterUiParams.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(posterWidth, getAdFeedType(), getUiSizeType()));
        }
    }

    @Override
    public void resetQAdPosterHeight() {
        // Recomputes only the height, this time passing mAspectRatio. mQAdPosterUiParams is used
        // without a check, so initPosterUIParams must have created it first.
        int posterWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(),getUiSizeType(),
                QAdUIUtils.getWindowScreenWidth(mContext));
        // 海报高度随 mAspectRatio 变化
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(posterWidth, getAdFeedType(), getUiSizeType(), mAspectRatio));
    }
}
