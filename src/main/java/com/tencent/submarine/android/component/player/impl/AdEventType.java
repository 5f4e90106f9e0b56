/*
 * Lists the ad-related events the player can signal: retain dialog, mid-ad skip, three
 * paid-preview unlock steps, and SPLIT_INIT.
 */
package com.tencent.submarine.android.component.player.impl;

/**
 * 广告事件类型
 */
public enum AdEventType {
    /**
     * 挽留弹窗事件
     */
    SHOW_RETAIN_DIALOG,
    /**
     * 跳过广告事件
     */
    SKIP_MID_AD,
    /**
     * 付费试看片尾解锁Tips事件
     */
    UNLOCK_TIPS,
    /**
     * 付费试看片尾解锁面板事件
     */
    UNLOCK_PANEL,
    /**
     * 付费试看片尾解锁播放事件
     */
    UNLOCK_PLAY,
    SPLIT_INIT,
}
