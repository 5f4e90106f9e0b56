/*
 * Contract for a playable item: its autoplay choices, which play events it accepts, a state-event
 * callback, its play view and video data.
 */
package com.tencent.videolite.android.feedplayer.item;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.feedplayer.player.StateEvent;

public interface PlayItem {
    boolean isAutoPlay();
    boolean isAutoPlayNext();
    boolean needPlay(int playEvent);
    void onPlayEvent(StateEvent event);
    View getPlayView(ViewGroup rootView);
    Object getVideoInfo();
}
