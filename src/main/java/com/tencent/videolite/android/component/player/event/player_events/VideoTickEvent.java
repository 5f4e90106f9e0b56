package com.tencent.videolite.android.component.player.event.player_events;

/**
 * @hide 视频 tick 事件，通过本类分发
 */

public class VideoTickEvent {
}
