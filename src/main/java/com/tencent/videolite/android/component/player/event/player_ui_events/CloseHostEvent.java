package com.tencent.videolite.android.component.player.event.player_ui_events;

/**
 * @hide 关闭播放事件
 */

public class CloseHostEvent {

}
