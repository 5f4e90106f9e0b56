/*
 * Shows or hides a feed player view layer depending on display mode, rotation and video
 * preparation. Compact mode hides it and wide mode shows it, any rotation shows it, and a prepared
 * video shows it under status flag 2. show and hide call the parent class first and then set the
 * view's own visibility. FeedAutoHideLayer also calls them while it is locked. onExit hides the
 * layer and release leaves the event bus.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * 在Feed的播放器中需要根据宽窗还是小窗用不同的方式展示可见性。
 */
public class FeedVisibilityLayer extends ViewLayer {

    public FeedVisibilityLayer(PlayerContext playerContext, int childLayerId,
            Layer parent) {
        super(playerContext, childLayerId, parent);
        getEventBus().register(this);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // The two checks are independent. If a mode reported both compact and wide, hide and then
        // show would leave the layer shown.
        if (holder.isCompact()) {
            hide();
        }
        if (holder.isWide()) {
            show();
        }
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationHolder holder) {
        // Every orientation change shows the layer, whatever the display mode was before.
        show();
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        if (holder.getPlayerState() == PlayerState.VIDEO_PREPARED) {
            // Only a prepared video under status flag 2 forces the layer visible. Other states
            // leave it as the last display mode or rotation event set it.
            if (getMessenger().hasStatusFlag(2)) {
                show();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        DensityUtils.setVisible(view, true);
    }

    @Override
    public void hide() {
        super.hide();
        DensityUtils.setVisible(view, false);
    }

    @Override
    public void onExit() {
        super.onExit();
        hide();
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }
}
