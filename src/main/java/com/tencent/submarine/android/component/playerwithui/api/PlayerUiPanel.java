package com.tencent.submarine.android.component.playerwithui.api;

import androidx.annotation.NonNull;

/**
 * 抽象出一类特殊的PlayerUiLayer，专门用于弹出面板的
 */
public interface PlayerUiPanel extends PlayerUiLayer {

    /**
     * 根据传入的Tag来判断是否是同一个面板
     *
     * @param tag 面板唯一值，内部匹配
     * @return true:是同一个面板，可以进行显影等操作
     */
    boolean isSamePanel(@NonNull String tag);

    /**
     * 判断当前panel是否处于显示状态，建议看完{@link PlayerUiLayer#hide()}逻辑再使用。
     *
     * @return true:面板正在显示
     */
    boolean isShow();

    // 面板是否已经初始化
    boolean isInit();
}
