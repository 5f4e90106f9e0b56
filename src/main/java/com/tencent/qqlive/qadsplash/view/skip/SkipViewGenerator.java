package com.tencent.qqlive.qadsplash.view.skip;

import android.content.Context;
import android.widget.TextView;

/**
 * 创建“跳过”按钮视图的Generator
 *
 */
public interface SkipViewGenerator {
    /**
     * 创建“跳过”按钮视图
     * @param skipText 跳过按钮的文案
     */
    TextView createSkipView(Context context, String skipText);
}
