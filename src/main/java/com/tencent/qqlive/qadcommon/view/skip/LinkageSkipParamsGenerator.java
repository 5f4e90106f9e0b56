/*
 * Builds FrameLayout params that place a 50 by 27 dp skip button in the top-right corner, 12 dp
 * from the edges. Each dp size is converted to pixels through the shared utility.
 */
package com.tencent.qqlive.qadcommon.view.skip;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * 联动广告中，跳过按钮的LayoutParams生成类
 */
public class LinkageSkipParamsGenerator implements SkipParamsGenerator {


    @Override
    public FrameLayout.LayoutParams newLayoutParams(int offset) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AdCoreUtils.dip2px(50), AdCoreUtils.dip2px(27));
        int margin = AdCoreUtils.dip2px(12);
        params.setMargins(margin, margin, margin, margin);
        // With top and right gravity, only the top and right margins affect where the button sits.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        return params;
    }
}
