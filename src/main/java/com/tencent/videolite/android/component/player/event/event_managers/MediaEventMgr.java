/*
 * Keeps the video view's screen on while the player state lies between LOADING_VIDEO and PLAYING,
 * as judged by isInRange. Every other state turns it off, so each state update re-applies the
 * flag.
 */
package com.tencent.videolite.android.component.player.event.event_managers;

import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.event.player_events.UpdatePlayerStateEvent;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class MediaEventMgr extends BaseEventMgr {

    public MediaEventMgr(PlayerContext playerContext) {
        super(playerContext);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(UpdatePlayerStateEvent event) {
        if (event.getPlayerState().isInRange(PlayerState.LOADING_VIDEO, PlayerState.PLAYING)) {
            mPlayerContext.getPlayerView().getVideoView().setKeepScreenOn(true);
        } else {
            mPlayerContext.getPlayerView().getVideoView().setKeepScreenOn(false);
        }
    }

}
