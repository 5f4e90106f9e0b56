/*
 * Same display-mode handling as the hide layer: it updates the gesture state and the
 * ControllerHelper mode on every event. With status flag 2 set and focus held, compact mode fades
 * the view in and wide mode fades it out. Each orientation event hides the view and also adds
 * status flag 64 to the shared player info, which other code reading that flag can see. The
 * constructor subscribes to the bus, and release clears the helper and unsubscribes.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import android.view.View;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerHelper;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.util.ViewSlideAnimator;

import org.greenrobot.eventbus.Subscribe;

/**
 * 控制面板-屏幕方向显示层
 */
public class OrientationShowLayer extends BaseMainControllerPanel {

    private ControllerHelper controllerHelper;

    public OrientationShowLayer(PlayerContext playerContext, int layerId, Layer layer) {
        super(playerContext, layerId, layer);
        getEventBus().register(this);
        controllerHelper = new ControllerHelper(playerContext);
    }

    @Override
    protected boolean isShowInFullscreen() {
        return true;
    }

    @Subscribe
    public void onRotationChangedEvent(OrientationHolder event) {
        DensityUtils.setVisible(view, false);
        // The flag is added after the hide, on every rotation event; nothing in this class removes
        // it.
        playerContext.getPlayerInfo().addStatusFlag(64);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder event) {
        // Runs before the guard so gesture state and helper mode track every mode change, animated
        // or not.
        updateGestureState();
        controllerHelper.setState(event.getMode());
        // Skips animation unless status flag 2 is set and this layer is focused.
        if (!playerContext.getPlayerInfo().hasStatusFlag(2) || !focused) {
            return;
        }
        if (event.isCompact()) {
            // Fade-in only from a hidden view, and fade-out below only from a visible one, so
            // duplicate events are no-ops.
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }
            ViewSlideAnimator.fadeIn(view, controllerHelper, clickDelay);
        }
        if (event.isWide()) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            ViewSlideAnimator.fadeOut(view, controllerHelper, clickDelay);
        }
    }

    @Override
    public void release() {
        // Helper cleared and bus unsubscribed before the base release.
        controllerHelper.clearPlayer();
        getEventBus().unregister(this);
        super.release();
    }
}
