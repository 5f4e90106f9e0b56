/*
 * Callback contract for the player's bus events, with one method per payload type: state, tick,
 * controller visibility, rotation request, duration and video change.
 */
package com.tencent.videolite.android.player.listener;

import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;

public interface PlayerEventListener {
    /**
     * FullscreenPlayerProxy subscribes to these same six payload types but relays them through
     * sendEvent rather than implementing this interface.
     */
    void onPlayerStateEvent(PlayerStateHolder stateHolder);

    void onVideoTickEvent(DelayHolder delayHolder);

    void onMainControllerVisibilityEvent(DisplayModeHolder visibilityHolder);

    void onRequestRotationEvent(OrientationConfig orientationConfig);

    void onVideoDurationEvent(TimestampHolder timestampHolder);

    void onVideoChangeEvent(VideoInfoRef videoInfoRef);
}
