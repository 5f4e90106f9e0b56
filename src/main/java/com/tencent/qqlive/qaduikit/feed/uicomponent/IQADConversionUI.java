package com.tencent.qqlive.qaduikit.feed.uicomponent;

/**
 * 动态创意-底部浮层附属组件
 */
public interface IQADConversionUI {

    /**
     * 当前组件有没有跳转外链按钮
     *
     * @return true 有按钮，false 没有按钮
     */
    boolean conversionEnable();

    /**
     * 隐藏浮层，只显示logo和用于展开的按钮
     */
    void expendConversionInfo();

    /**
     * 隐藏按钮集合
     */
    void hidePendantItems();

    /**
     * 点击按钮后由gone状态显示出动画
     */
    void showConversionInfo();
}
