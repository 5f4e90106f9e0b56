package com.tencent.submarine.android.component.playerwithui.api;

/**
 * Shared UI mode published through getLiveUiState. SHOW_PANEL only signals that some panel is up;
 * each panel still controls its own visibility.
 */
public enum PlayerUiState {
    // 初始化在这个ui状态下 不显示Loading Center Gold
    INIT,
    // 只有controlbar的ui状态下 没有黄金代币，全屏按钮等 就是普通的seek bar
    INIT_CONTROL_BAR,
    // 显示了一些面板，可以是多个
    // 任何一个面板出来 这个状态就会被置一
    // 并且 这个面板的显隐状态由这个面板自己决定
    // 面板互斥不是面板决定的 面板逻辑只和自己交互
    SHOW_PANEL,

    // 有seek bar   gold 选集 倍速系列
    // 什么都有
    // 被这个状态影响的Ui view 接入PlayerStatusLiveData
    SHOW_CONTROL_BAR,
    // 只有seek bar 其他gone（全屏手势快进快退时）
    // 当前ui的显隐不由这个状态决定，这个状态只是单独告诉其他ui，你快进快退了
    SEEK_BAR_ONLY,
    // 除了金币的其他所有控制ui都关闭用X隐藏了
    // 被这个状态影响的Ui view 接入PlayerStatusLiveData
    GOLD_ONLY,
    // 广告模式播放中
    AD_PLAYING,
    // 广告倒计时
    AD_COUNTDOWN,
    // seek 发现移动网络 MOBILE_NETWORK_PAUSE
    MOBILE_NETWORK_PAUSE,
    // 纯净模式
    PURE
}
