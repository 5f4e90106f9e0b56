/*
 * Fixed Chinese tip strings shown to the user for pausing, the upcoming autoplay of the next
 * episode or video, definition switching and its outcome, speed changes, and playing a cached
 * video offline.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

public class TipsConstants {
    public static final String HAS_PAUSED = "已暂停";
    public static final String NEXT_EPISODE = "下一集即将自动播放";
    public static final String NEXT_VIDEO = "下一个视频即将自动播放";
    public static final String START_CHANGE_DEFINITION = "切换中";
    public static final String CHANGE_DEFINITION_FAIL = "切换失败";
    public static final String CHANGE_DEFINITION_DONE = "切换完成";
    public static final String SPEED_CHANGE_DONE = "播放速度切换完成";
    public static final String OFFLINE_PLAY_TOAST = "正在播放缓存的视频";
}
