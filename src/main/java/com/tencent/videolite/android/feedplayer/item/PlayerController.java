/*
 * Contract for finding the current, next and nearby play items, registering position and play
 * listeners, deferring work until an item is ready, and reporting playback.
 */
package com.tencent.videolite.android.feedplayer.item;

import java.util.List;

public interface PlayerController {
    List<PlayItem> getItemsAround(PlayItem item, int range);
    PlayItem getCurrentItem();
    PlayItem getNextItem(PlayItem item);
    void addPositionListener(PlayPositionListener listener);
    void addPlayListener(PlayMarker listener);
    void runWhenReady(PlayItem item, Runnable runnable);
    void removePositionListener(PlayPositionListener listener);
    void removePlayListener(PlayMarker listener);
    boolean isPlaying();
}
