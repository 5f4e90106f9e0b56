/*
 * Fans a StateEvent and the current item out to every registered PreloadTaskListener through
 * onTaskReady; a null or empty listener list means nothing happens.
 */
package com.tencent.videolite.android.feedplayer.player;

import java.util.List;

import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.preload.callback.PreloadTaskListener;
import com.tencent.videolite.android.util.common.ListenerRegistry;

public class EventDispatcher extends ListenerRegistry<PreloadTaskListener> {
    public void dispatch(StateEvent event, PlayItem currentItem) {
        List<PreloadTaskListener> listeners = getListeners();
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (PreloadTaskListener listener : listeners) {
            listener.onTaskReady(event, currentItem);
        }
    }
}
