/*
 * Derives the right-title 6:4 layout from the top-title one. After each parent init step it
 * adjusts one value: the title limit becomes three lines, the poster's top margin is cleared, and
 * the top area's feed view position becomes 0.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;

/**
 * 信息流 横版图片6:4 标题在图右
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 43),
})
public class FeedOutRollBigPosterPercentSixtyRightTitleLayoutConfig extends FeedOutRollBigPosterPercentSixtyTopTitleLayoutConfig {
    // Line cap for the bottom area's title, applied only after the parent has filled the bottom
    // params.
    private static final int MAX_TITLE_LINES = 3;

    public FeedOutRollBigPosterPercentSixtyRightTitleLayoutConfig(Context context, int uiSizeType, int adStyle, int videoStyle, int adFrom, boolean isNewAPI) {
        super(context, uiSizeType, adStyle, videoStyle, adFrom, isNewAPI);

    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            mQAdBottomUiParams.setTitleMaxLine(MAX_TITLE_LINES);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // Clears the 10dp top margin that the top-title parent gives the poster.
            mQAdPosterUiParams.setMarginTop(0);
        }
    }

    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        if(mQAdTopUiParams != null){
            mQAdTopUiParams.setAdFeedViewPostion(0);
        }
    }
}
