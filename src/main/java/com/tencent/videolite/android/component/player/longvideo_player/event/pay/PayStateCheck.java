package com.tencent.videolite.android.component.player.longvideo_player.event.pay;

/**
 * Asks PayEventMgr to check the current video's pay state (posted when playback needs it).
 */
public class PayStateCheck {
}
