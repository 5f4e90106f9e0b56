/*
 * Lists the kinds of overlay layers and panels the player UI can show, such as control bars,
 * loading, error, mobile-data confirmation and unlock or ad panels.
 */
package com.tencent.submarine.android.component.playerwithui.api.meta;

public enum PlayerLayerType {
    HIDE_LOGO_LAYER,
    CONTROL_LAYER, // 目前 徐片控制栏
    LOCK_LAYER,
    MAIN_TITLE_CONTROL_LAYER, // 竖屏长视频
    CREATOR_CONTROL_LAYER, // 创作者短视频
    CREATOR_FEEDS_CONTROL_LAYER, //视频号
    POSTER_LAYER,
    LOADING_LAYER,
    ERROR_LAYER,
    CONFIRM_MOBILE_PLAY_LAYER,

    // ------------------ 没控制栏的页面 使用的免流弹窗
    CONFIRM_MOBILE_PLAY_NO_TITLE_LAYER,

    MORE_PANEL,
    EPISODE_PANEL,
    DOWNLOAD_CHOICE_PANEL,
    INDICATOR_LAYER,
    SPLIT_PAGE_CONTROL_LAYER,
    EPISODE_UNLOCK_PANEL,
    VIDEO_INTRO_PANEL,
    AD_UNLOCK_PANEL, // 片中广告解锁
    SPLIT_AD_PANEL,
}
