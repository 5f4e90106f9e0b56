/*
 * A view layer that follows the main controller. Compact display modes hide it, wide ones show it,
 * orientation changes show it, and VIDEO_PREPARED hides it when the messenger has status flag 2.
 * Showing and hiding also switch the view's visibility through DensityUtils.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * 随主控制条显示或隐藏的视图层
 **/
public class FullscreenVisibilityLayer extends ViewLayer {

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // The two checks run independently, so a holder that is neither compact nor wide leaves
        // the visibility unchanged.
        if (holder.isCompact()) {
            hide();
        }
        if (holder.isWide()) {
            show();
        }
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationHolder holder) {
        show();
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        if (holder.getPlayerState() == PlayerState.VIDEO_PREPARED && getMessenger().hasStatusFlag(2)) {
            hide();
        }
    }

    @Override
    public void show() {
        // show() passes true and hide() passes false to setVisible.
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
        // Hidden after the base exit handling, so the next video starts with this layer off until
        // a wide mode or a rotation shows it.
        hide();
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

    protected FullscreenVisibilityLayer() {
        super(null, 0, null);
    }
}
