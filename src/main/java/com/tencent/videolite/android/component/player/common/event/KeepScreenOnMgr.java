/*
 * Keeps the player view's screen-on flag in step with player state: on from LOADING_VIDEO through
 * PLAYING, off for every other state.
 */
package com.tencent.videolite.android.component.player.common.event;

import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.playback.VideoViewHolder;

import org.greenrobot.eventbus.Subscribe;

public class KeepScreenOnMgr extends BaseEventMgr {

    public KeepScreenOnMgr(PlayerContext player) {
        super(player);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        PlayerState state = event.getPlayerState();
        VideoViewHolder videoViewHolder = mPlayerContext.getPlayerBridge();
        // Before the playback bridge exists there is no view to flag, so the state event is
        // ignored.
        if (videoViewHolder == null) {
            return;
        }
        if (state.isInRange(PlayerState.LOADING_VIDEO, PlayerState.PLAYING)) {
            videoViewHolder.asView().setKeepScreenOn(true);
        } else {
            videoViewHolder.asView().setKeepScreenOn(false);
        }
    }


}
