/*
 * Builds the same top-right FrameLayout params as the linkage style: a 50 by 27 dp button with 12
 * dp margins. The instance holds the Context given at construction.
 */
package com.tencent.qqlive.qadcommon.view.skip;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * 顶部右侧跳过按钮的LayoutParams生成类
 */
public class TopSkipParamsGenerator implements SkipParamsGenerator {

    private Context context;

    public TopSkipParamsGenerator(Context context) {
        this.context = context;
    }

    @Override
    public FrameLayout.LayoutParams newLayoutParams(int offset) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AdCoreUtils.dip2px(50), AdCoreUtils.dip2px(27));
        // Sizes are converted through the static utility, not through the stored context.
        int margin = AdCoreUtils.dip2px(12);
        params.setMargins(margin, margin, margin, margin);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        return params;
    }
}
