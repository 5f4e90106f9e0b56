package com.tencent.videolite.android.feedplayer.player;

/**
 * 事件监听
 */
public interface EventListener {
    /**
     * 事件回调
     */
    void onEvent(StateEvent event);
}
