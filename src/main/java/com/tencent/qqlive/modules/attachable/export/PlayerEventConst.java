package com.tencent.qqlive.modules.attachable.export;

/**
 * 播放相关常量值。
 */
public class PlayerEventConst {
    // 播放结束
    public static final int EVENT_PLAY_COMPLETION = 10000;
    // 大小屏切换
    public static final int EVENT_PLAY_SCREEN_MODE_CHANGE = 10001;
    // 播放器激活释放
    public static final int EVENT_PLAY_ACTIVE_RELEASE = 10002;
}
