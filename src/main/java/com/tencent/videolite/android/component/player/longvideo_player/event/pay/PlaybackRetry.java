package com.tencent.videolite.android.component.player.longvideo_player.event.pay;

/**
 * Asks PayEventMgr to retry playback once the pay state allows it.
 */
public class PlaybackRetry {
}
