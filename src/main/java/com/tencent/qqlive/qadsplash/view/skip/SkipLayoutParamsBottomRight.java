/*
 * Places the skip button at the bottom-right corner as a fixed 60x36dp box with a 12dp margin on
 * all sides.
 */
package com.tencent.qqlive.qadsplash.view.skip;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.util.AdUtil;

/**
 * 跳过按钮在右下角的布局参数
 *
 */
public class SkipLayoutParamsBottomRight implements SkipLayoutParamsStrategy {
    @Override
    public FrameLayout.LayoutParams createLayoutParams(int offset, boolean hasNavigationBar) {
        // Both arguments are ignored here, so navigation bars and offsets never move this layout.
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                AdUtil.dip2px(60),
                AdUtil.dip2px(36)
        );
        int margin = AdUtil.dip2px(12);
        // With gravity RIGHT|BOTTOM, only the right and bottom margins actually push the button
        // away from the edges.
        skipParams.setMargins(margin, margin, margin, margin);
        skipParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        return skipParams;
    }
}
