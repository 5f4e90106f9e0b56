package com.tencent.videolite.android.component.player.longvideo_player.event.pay;

/**
 * Asks the long-video player to switch to its pay layer.
 */
public class PayLayerRequest {
}
