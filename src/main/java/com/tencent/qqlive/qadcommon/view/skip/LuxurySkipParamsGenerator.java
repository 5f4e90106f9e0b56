/*
 * Builds FrameLayout params that place a 60 by 36 dp skip button in the bottom-right corner, 12 dp
 * from every edge, with no effect from the offset.
 */
package com.tencent.qqlive.qadcommon.view.skip;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * 华丽样式中，跳过按钮的LayoutParams生成类
 */
public class LuxurySkipParamsGenerator implements SkipParamsGenerator{

    @Override
    public FrameLayout.LayoutParams newLayoutParams(int offset) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AdCoreUtils.dip2px(60), AdCoreUtils.dip2px(36));
        int margin = AdCoreUtils.dip2px(12);
        params.setMargins(margin, margin, margin, margin);
        // With bottom and right gravity, the bottom and right margins set the button's gap from
        // the corner.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        return params;
    }
}
