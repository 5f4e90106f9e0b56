/*
 * Builds FrameLayout params for a 60 by 36 dp skip button in the bottom-right corner. The bottom
 * margin is lifted by the caller's offset and the right margin is 13 dp.
 */
package com.tencent.qqlive.qadcommon.view.skip;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * 普通样式中，跳过按钮的LayoutParams生成类
 */
public class NormalSkipParamsGenerator implements SkipParamsGenerator {

    @Override
    public FrameLayout.LayoutParams newLayoutParams(int offset) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AdCoreUtils.dip2px(60), AdCoreUtils.dip2px(36));
        int margin = AdCoreUtils.dip2px(10);
        // The offset is added to a pixel value, so it is taken in pixels. For example, an offset
        // of 40 gives a bottom margin of dip2px(10) plus 40 px.
        params.setMargins(margin, margin, margin, margin + offset);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // This runs after setMargins and overrides the right margin from 10 dp to 13 dp; swapping
        // the two steps would lose the override.
        params.rightMargin = AdCoreUtils.dip2px(13);
        return params;
    }
}
