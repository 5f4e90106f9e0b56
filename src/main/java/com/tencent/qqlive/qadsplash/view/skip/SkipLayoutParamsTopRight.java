/*
 * Places a smaller 50x27dp skip button at the top-right corner with a 12dp margin on all sides.
 */
package com.tencent.qqlive.qadsplash.view.skip;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.util.AdUtil;

/**
 * 跳过按钮在右上角的布局参数
 */
public class SkipLayoutParamsTopRight implements SkipLayoutParamsStrategy {
    @Override
    public FrameLayout.LayoutParams createLayoutParams(int offset, boolean hasNavigationBar) {
        // offset and hasNavigationBar are ignored, so a bottom navigation bar never shifts this
        // button.
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                AdUtil.dip2px(50),
                AdUtil.dip2px(27)
        );
        int margin = AdUtil.dip2px(12);
        skipParams.setMargins(margin, margin, margin, margin);
        skipParams.gravity = Gravity.RIGHT | Gravity.TOP;
        return skipParams;
    }
}
