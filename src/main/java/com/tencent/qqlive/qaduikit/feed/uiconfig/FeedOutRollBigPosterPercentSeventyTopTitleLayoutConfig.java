/*
 * Reuses the 6:4 top-title big-poster layout and changes only the poster height, making the poster
 * taller than the parent's.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;

/**
 * 信息流 横版大图 标题在图上
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 45),
})
public class FeedOutRollBigPosterPercentSeventyTopTitleLayoutConfig extends FeedOutRollBigPosterPercentSixtyTopTitleLayoutConfig {

    public FeedOutRollBigPosterPercentSeventyTopTitleLayoutConfig(Context context, int uiSizeType, int adStyle, int videoStyle, int adFrom, boolean isNewAPI) {
        super(context, uiSizeType, adStyle, videoStyle, adFrom, isNewAPI);


    }


    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // Runs after the parent's init, so this height replaces the parent's 0.3375 ratio: a
            // 1080 cell width gives 425.25, truncated to 425.
            mQAdPosterUiParams.setHeight((int) (getCellWidth() * 0.39375));
        }
    }
}
