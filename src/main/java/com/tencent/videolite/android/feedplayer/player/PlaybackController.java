/*
 * Contract for one player: start, stop and release it, feed it PlayEvents, bind it to a PlayItem,
 * register StateEvent listeners, and query paused or attached state.
 */
package com.tencent.videolite.android.feedplayer.player;

import com.tencent.videolite.android.feedplayer.item.PlayItem;

public interface PlaybackController {
    void start();
    boolean handleEvent(PlayEvent event);

    /**
     * 绑定当前的PlayItem
     */
    void setCurrentItem(PlayItem currentItem);
    void addEventListener(EventListener listener);
    void stop();
    void removeEventListener(EventListener listener);

    boolean isPaused();
    /**
     * 当前是否被某个Item持有
     */
    boolean isAttached();
    void release();
}
