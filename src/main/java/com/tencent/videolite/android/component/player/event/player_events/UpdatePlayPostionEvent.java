package com.tencent.videolite.android.component.player.event.player_events;

/**
 * 更新播放进度的事件
 * @hide
 */

public class UpdatePlayPostionEvent {
}
