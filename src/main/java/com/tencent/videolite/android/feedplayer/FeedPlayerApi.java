/*
 * Declares the controls for inline playback in a feed: start an item, test which item is current,
 * forward host events, advance, pause, resume, stop, release, re-attach the view and add
 * listeners.
 */
package com.tencent.videolite.android.feedplayer;

import com.tencent.videolite.android.preload.callback.PreloadTaskListener;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.feedplayer.player.PlayEvent;

public interface FeedPlayerApi {
    void playItem(PlayItem item);

    boolean isCurrentItem(PlayItem item);

    boolean dispatchEvent(PlayEvent event);

    void playNext();

    void pause();

    void resume();

    void stopCurrent(boolean includePreload);

    void release();

    void attachView();

    void addEventListener(PreloadTaskListener listener);
}
