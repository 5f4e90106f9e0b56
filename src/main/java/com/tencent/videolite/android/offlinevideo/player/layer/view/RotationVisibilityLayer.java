/*
 * Controller panel whose view is slid in or out with ViewSlideAnimator as the display mode
 * changes, and hidden on rotation. Each DisplayModeHolder event updates gesture state and hands
 * the mode to a ControllerHelper, then stops while status flag 2 is set or the panel is unfocused.
 * Otherwise a compact mode slides a hidden view down in, and a wide mode slides a visible view up
 * out. It reports false from isShowInFullscreen to its base class, and release clears the helper
 * and unregisters it from the bus.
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

public class RotationVisibilityLayer extends BaseMainControllerPanel {

    private ControllerHelper helper;

    public RotationVisibilityLayer(PlayerContext context, int root, Layer parent) {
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
        DensityUtils.setVisible(view, false);
        // Hides at once and also clears status flag 64 on the player info; VisibilityLayer hides
        // on rotation but leaves that flag alone.
        playerContext.getPlayerInfo().removeStatusFlag(64);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder modeHolder) {
        updateGestureState();
        // The helper receives the mode before the early return below, so it follows every mode
        // change even when nothing animates.
        helper.setState(modeHolder.getMode());

        if (playerContext.getPlayerInfo().hasStatusFlag(2)
                || !focused) {
            return;
        }

        if (modeHolder.isCompact()) {
            // Each branch checks the current visibility first, so a repeated event of the same
            // mode does not restart an animation.
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }

            // The slide-in is posted to the view's queue, so it runs later on the UI thread rather
            // than inside this event; the slide-out below runs at once.
            view.post(new Runnable() {
                @Override
                public void run() {
                    ViewSlideAnimator.slideDownIn(view, helper, clickDelay);
                }
            });

        }

        if (modeHolder.isWide()) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }

            ViewSlideAnimator.slideUpOut(view, helper, clickDelay);
        }
    }

    @Override
    public void release() {
        helper.clearPlayer();
        getEventBus().unregister(this);
        super.release();
    }
}
