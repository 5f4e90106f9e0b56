package com.tencent.qqlive.qaduikit.immersive.interactive.threecard;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;

/**
 * The untyped methods apply to every card. The typed overloads let a container update only cards
 * of one float card type.
 */
public interface IQAdImmersiveActionButton {
    /**
     * 更新行动按钮图标
     *
     * @param imageUrl     图标远程地址
     * @param defaultResId 图标加载占位图
     */
    void updateActBtnIcon(String imageUrl, @DrawableRes int defaultResId);

    /**
     * 更新行动按钮文字
     *
     * @param text 行动按钮文字
     */
    void updateActBtnText(String text);


    /**
     * 更新行动按钮图标
     *
     * @param type         悬浮卡类型
     * @param imageUrl     图标远程地址
     * @param defaultResId 图标加载占位图
     */
    void updateActBtnIcon(AdFloatCardEntityType type, String imageUrl, @DrawableRes int defaultResId);

    /**
     * 更新行动按钮文字
     *
     * @param type 悬浮卡类型
     * @param text 行动按钮文字
     */
    void updateActBtnText(AdFloatCardEntityType type, String text);

    /**
     * 更新行动按钮，进度条
     */
    void updateBtnProgress(float progress);
}
