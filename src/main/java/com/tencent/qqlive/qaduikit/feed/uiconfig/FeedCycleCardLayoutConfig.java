/*
 * Registers the cycle-card layout for styles 48 and 57, each with size types 1 to 4. It overrides
 * nothing, so every region takes RegularLayoutConfig's settings.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;

/**
 * 描述：循环卡片式
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 48,
                uiSizeStyles =
                        {
                                1, 2, 3, 4
                        }),
        @SingleAdConfigAnnotation(adStyle = 57,
                uiSizeStyles =
                        {
                                1, 2, 3, 4
                        })
})
public class FeedCycleCardLayoutConfig extends RegularLayoutConfig {

    // Only forwards all arguments to the parent.
    public FeedCycleCardLayoutConfig(Context context, int adFeedStyle, int adFeedDataType, int uiSizeType, int cellWidth, boolean isSecondaryPage) {
        super(context, adFeedStyle, adFeedDataType, uiSizeType, cellWidth, isSecondaryPage);
    }
}
