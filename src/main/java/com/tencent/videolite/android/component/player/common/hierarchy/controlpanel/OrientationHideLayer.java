/*
 * Control-panel layer on the player event bus. Any orientation event hides its view. Display-mode
 * events update the gesture state and the ControllerHelper mode. When status flag 2 is set and the
 * layer is focused, they also fade the view in on compact mode and out on wide mode. The
 * constructor subscribes, and release clears the helper and unsubscribes.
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
 * 控制面板-屏幕方向隐藏层
 */
public class OrientationHideLayer extends BaseMainControllerPanel {

    private ControllerHelper controllerHelper;

    public OrientationHideLayer(PlayerContext playerContext, int layerId, Layer layer) {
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
        // Hides on every rotation event, whatever the event carries; a later compact display-mode
        // event fades the view back in.
        DensityUtils.setVisible(view, false);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder event) {
        // Gesture state and helper mode are updated before the guard below, so they follow every
        // mode change even when no animation runs.
        updateGestureState();
        controllerHelper.setState(event.getMode());

        // Animations run only when status flag 2 is set and the layer has focus.
        if (!playerContext.getPlayerInfo().hasStatusFlag(2) || !focused) {
            return;
        }
        if (event.isCompact()) {
            // Fade-in starts only from a view that is not visible, so repeated compact events
            // don't restart the animation; the wide branch below mirrors this for fade-out.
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
        // The helper is cleared and the bus subscription dropped before the base release runs.
        controllerHelper.clearPlayer();
        getEventBus().unregister(this);
        super.release();
    }
}
