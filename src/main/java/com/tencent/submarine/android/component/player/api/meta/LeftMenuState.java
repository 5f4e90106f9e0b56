package com.tencent.submarine.android.component.player.api.meta;

/**
 * 左边菜单栏的状态
 */
public enum LeftMenuState {
    /**
     * 没有展示
     */
    NONE,
    /**
     * 展示中（翻入中）
     */
    SHOWING,
    /**
     * 隐藏中（翻出中）
     */
    HIDING
}
