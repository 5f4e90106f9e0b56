package com.tencent.qqlive.qadsplash.view.skip;

import android.widget.FrameLayout;

/**
 * “跳过”按钮的布局参数策略
 *
 */
public interface SkipLayoutParamsStrategy {
    /**
     * 创建“跳过”按钮的布局参数
     * @param offset 偏移量。其作用根据不同的类型
     * @param hasNavigationBar 是否拥有导航栏
     * @return 布局参数
     */
    FrameLayout.LayoutParams createLayoutParams(int offset, boolean hasNavigationBar);
}
