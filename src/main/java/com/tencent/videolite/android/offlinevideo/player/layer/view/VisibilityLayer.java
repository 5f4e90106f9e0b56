/*
 * Controller panel that mirrors RotationVisibilityLayer in the opposite direction. Each
 * DisplayModeHolder event updates gesture state and hands the mode to a ControllerHelper, then
 * stops while status flag 2 is set or the panel is unfocused. Otherwise a compact mode slides a
 * hidden view up in, posted to the view's queue, and a wide mode slides a visible view down out at
 * once. Rotation hides the view without touching status flags, and release clears the helper and
 * unregisters from the bus.
 */
package com.tencent.videolite.android.offlinevideo.player.layer.view;

import android.view.View;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.util.ViewSlideAnimator;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerHelper;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.BaseMainControllerPanel;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

public class VisibilityLayer extends BaseMainControllerPanel {

    private ControllerHelper helper;

    public VisibilityLayer(PlayerContext context, int root, Layer parent) {
        super(context, root, parent);

        // Stays registered until release, which unregisters it and releases the helper.
        getEventBus().register(this);
        helper = new ControllerHelper(context);
    }

    @Override
    protected boolean isShowInFullscreen() {
        return false;
    }

    @Subscribe
    public void onRotationChangedEvent(OrientationHolder orientationHolder) {
        // Hides at once; the next compact-mode event slides the view back in because it is then
        // not visible.
        DensityUtils.setVisible(view, false);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder modeHolder) {
        updateGestureState();
        // Set before the early return, so the helper follows every mode change even when no
        // animation runs.
        helper.setState(modeHolder.getMode());

        if (playerContext.getPlayerInfo().hasStatusFlag(2)
                || !focused) {
            return;
        }

        if (modeHolder.isCompact()) {
            // Visibility guards in both branches keep repeated events of the same mode from
            // restarting an animation.
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }

            view.post(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the UI thread, not inside this event.
                    ViewSlideAnimator.slideUpIn(view, helper, clickDelay);
                }
            });

        }

        if (modeHolder.isWide()) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }

            ViewSlideAnimator.slideDownOut(view, helper, clickDelay);
        }
    }

    @Override
    public void release() {
        // The helper is cleared before the bus registration is dropped, then the base class
        // releases the view.
        helper.clearPlayer();
        getEventBus().unregister(this);
        super.release();
    }
}
