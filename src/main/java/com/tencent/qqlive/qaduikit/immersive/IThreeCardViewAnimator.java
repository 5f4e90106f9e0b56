package com.tencent.qqlive.qaduikit.immersive;

/**
 * Hooks for popping up the float card and the bottom background.
 */
public interface IThreeCardViewAnimator {

    /**
     * 显示浮层卡片
     * @param isFirstTip 首次点过浮层提示
     */
    void popUpFloatCard(boolean isFirstTip);

    // 弹出底端背景
    void popUpBottomView();
}
