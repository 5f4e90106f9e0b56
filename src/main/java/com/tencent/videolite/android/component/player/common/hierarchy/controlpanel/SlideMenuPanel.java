/*
 * Non-fullscreen controller panel that fades its view in and out in response to DisplayModeHolder
 * events, with ControllerHelper tracking each mode. A rotation hides the view and clears status
 * flag 64. Subscriptions start in the constructor and end in release().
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

public class SlideMenuPanel extends BaseMainControllerPanel {

    private ControllerHelper controllerHelper;

    public SlideMenuPanel(PlayerContext context, int type, Layer parent) {
        super(context, type, parent);
        getEventBus().register(this);
        controllerHelper = new ControllerHelper(context);
    }

    @Subscribe
    public void onRotationChangedEvent(OrientationHolder event) {
        // 旋转时隐藏
        DensityUtils.setVisible(view, false);
        // Cleared without consulting isActive(), matching the view that was just hidden.
        playerContext.getPlayerInfo().removeStatusFlag(64);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder event) {
        // Runs for every event before the fullscreen and focus checks, so flag 64 and the helper
        // stay current even when no fade happens.
        updateGestureState();
        controllerHelper.setState(event.getMode());
        boolean fullscreen = playerContext.getPlayerInfo().hasStatusFlag(2);
        if (fullscreen) {
            return;
        }
        if (!focused) {
            return;
        }
        // Compact fades in only from not visible, and wide fades out only from visible. For
        // example, a wide event while the view is GONE returns with no animation.
        if (event.isCompact()) {
            if (view.getVisibility() == View.VISIBLE) {
                // 可见不做处理
                return;
            }
            // 显示
            ViewSlideAnimator.fadeIn(view, controllerHelper, clickDelay);
        }
        if (event.isWide()) {
            if (view.getVisibility() != View.VISIBLE) {
                // 不可见不做处理
                return;
            }
            // 隐藏
            ViewSlideAnimator.fadeOut(view, controllerHelper, clickDelay);
        }

    }

    @Override
    public void release() {
        // The helper is cleared and the subscription dropped before super.release().
        controllerHelper.clearPlayer();
        getEventBus().unregister(this);
        super.release();
    }

    @Override
    protected boolean isShowInFullscreen() {
        return false;
    }
}
