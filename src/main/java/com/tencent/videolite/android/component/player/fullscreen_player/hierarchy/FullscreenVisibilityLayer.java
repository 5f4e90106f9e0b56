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

    /**
     * A holder that is both compact and wide gets onEnter and then hide, so hide wins.
     */
    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        if (holder.isCompact()) {
            onEnter();
        }
        if (holder.isWide()) {
            hide();
        }
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationHolder holder) {
        hide();
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // Prepared videos with flag 2 hide this layer regardless of the controller's mode.
        if (holder.getState() == PlayerState.VIDEO_PREPARED && getPlayerInfo().hasFlag(2)) {
            hide();
        }
    }

    @Override
    public void hide() {
        // hide() passes true and onEnter() passes false to setVisible.
        super.hide();
        DensityUtils.setVisible(view, true);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        DensityUtils.setVisible(view, false);
    }

    @Override
    public void onExit() {
        // After exit, the view is left in the same state as onEnter.
        super.onExit();
        onEnter();
    }

    @Override
    public void show3() {
        getEventBus().b(this);
        super.show3();
    }

    protected FullscreenVisibilityLayer() {
        super(null, 0, null);
    }
}
