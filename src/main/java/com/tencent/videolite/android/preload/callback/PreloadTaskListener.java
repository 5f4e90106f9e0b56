/*
 * Single-method callback for video preloading that receives a StateEvent paired with the PlayItem
 * it concerns.
 */
package com.tencent.videolite.android.preload.callback;

import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.feedplayer.item.PlayItem;

/**
 * Description:视频预加载相关回调
 */

public interface PreloadTaskListener {

    void onTaskReady(StateEvent stateEvent, PlayItem item);

}
