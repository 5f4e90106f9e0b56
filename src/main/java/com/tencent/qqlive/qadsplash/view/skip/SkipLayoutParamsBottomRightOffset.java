/*
 * Places a 60x36dp skip button at the bottom-right corner and raises it by the caller's offset,
 * plus SplashLayout.FULL_BOTTOM_HEIGHT when a navigation bar is present.
 */
package com.tencent.qqlive.qadsplash.view.skip;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadsplash.view.SplashLayout;

/**
 * 跳过按钮在右下角的布局参数，其位置还会受offset的调整
 *
 */
public class SkipLayoutParamsBottomRightOffset implements SkipLayoutParamsStrategy {
    @Override
    public FrameLayout.LayoutParams createLayoutParams(int offset, boolean hasNavigationBar) {
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                AdUtil.dip2px(60),
                AdUtil.dip2px(36)
        );
        int margin = AdUtil.dip2px(10);
        // Bottom margin = 10dp + offset + nav-bar height. At density 2 with offset 30 and no
        // navigation bar, that is 20 + 30 = 50px.
        skipParams.setMargins(margin, margin, margin, margin + offset + (hasNavigationBar ? SplashLayout.FULL_BOTTOM_HEIGHT : 0));
        skipParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // 右边距需要多适配3dp
        skipParams.rightMargin = AdUtil.dip2px(13);
        return skipParams;
    }
}
