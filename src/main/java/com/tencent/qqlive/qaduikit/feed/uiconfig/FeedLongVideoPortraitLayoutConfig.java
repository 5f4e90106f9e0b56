/*
 * Lays out the portrait long-video feed ad. It reuses the landscape long-video layout unchanged
 * and only resets the poster height to one and a half times the cell width, a 2:3 portrait shape.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;

/**
 * 信息流长视频 竖版大图布局
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 42),
})
public class FeedLongVideoPortraitLayoutConfig extends FeedLongVideoLandscapeLayoutConfig {

    public FeedLongVideoPortraitLayoutConfig(Context context, int uiSizeType, int adStyle, int videoStyle, int adFrom, boolean isNewAPI) {
        super(context, uiSizeType, adStyle, videoStyle, adFrom, isNewAPI);

    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // Multiplies before the integer divide so less is lost: a 1081 cell width gives 3243 /
            // 2 = 1621.
            mQAdPosterUiParams.setHeight(getCellWidth() * 3 / 2);
        }
    }

}
