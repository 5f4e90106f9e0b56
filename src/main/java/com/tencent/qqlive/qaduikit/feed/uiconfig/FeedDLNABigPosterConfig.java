/*
 * Lays out style 63 as one edge-to-edge 16:9 poster sized from the screen. All feed padding and
 * margins are zeroed, and the stored cell width is ignored.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.utils.AppUIUtils;

@LayoutConfigAnnotations(@SingleAdConfigAnnotation(adStyle = 63))
public class FeedDLNABigPosterConfig extends RegularLayoutConfig {

    public FeedDLNABigPosterConfig(Context context, int adFeedStyle, int adFeedDataType, int uiSizeType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedStyle, adFeedDataType, uiSizeType, cellWidth, isSecondaryPage);
    }


    /**
     * Takes the smaller screen side whatever the orientation. For example, 1080 by 2340 gives
     * 1080, and so does 2340 by 1080.
     */
    @Override
    public int getCellWidth() {
        //取高宽小的为宽
        return AppUIUtils.getScreenWidth() < AppUIUtils.getScreenHeight() ? AppUIUtils.getScreenWidth() : AppUIUtils.getScreenHeight();
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        // Zeroes all four paddings and all four margins so the poster fills the cell.
        if (mQAdFeedUiParams != null) {
            mQAdFeedUiParams.setPaddingLeft(0);
            mQAdFeedUiParams.setPaddingRight(0);
            mQAdFeedUiParams.setPaddingBottom(0);
            mQAdFeedUiParams.setPaddingTop(0);
            mQAdFeedUiParams.setMarginLeft(0);
            mQAdFeedUiParams.setMarginRight(0);
            mQAdFeedUiParams.setMarginTop(0);
            mQAdFeedUiParams.setMarginBottom(0);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // The height is the width times 0.5625, truncated; a width of 1080 gives 607.
        if (mQAdPosterUiParams != null) {
            //和容器一样大
            mQAdPosterUiParams.setWidth(getCellWidth());
            //宽高比 16:9
            mQAdPosterUiParams.setHeight((int) (mQAdPosterUiParams.getWidth() * 0.5625));
        }
    }
}
