package com.tencent.qqlive.qadsplash.view.tag;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadsplash.view.SplashShadowTextView;

/**
 * 开屏标签的样式接口，不同开屏类型会有不同的样式
 *
 */
public interface SplashTagStyle {
    /**
     * 创建容器
     */
    ViewGroup createContainer(Context context);

    /**
     * 创建布局参数
     */
    FrameLayout.LayoutParams createLayoutParams(Context context);

    /**
     * 创建广告标签视图
     */
    SplashShadowTextView createLabelView(Context context);

    /**
     * 创建广告标签提示视图
     */
    SplashShadowTextView createHintView(Context context);
}
