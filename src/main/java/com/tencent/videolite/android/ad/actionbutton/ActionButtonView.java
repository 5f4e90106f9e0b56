package com.tencent.videolite.android.ad.actionbutton;

/**
 * 广告行动按钮视图.
 */
public interface ActionButtonView {

    /**
     * 设置颜色
     *
     * @param backgroundColor 背景颜色.
     * @param textColor       文字颜色.
     */
    void setColors(String backgroundColor, int textColor);

    /**
     * 设置图标
     *
     * @param resourceResId 资源Id.
     */
    void setIcon(int resourceResId);
}
