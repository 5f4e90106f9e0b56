/*
 * Non-fullscreen controller panel driven by EventBus events. On each DisplayModeHolder event it
 * syncs gesture state and its ControllerHelper, then slides its view up in or down out. A rotation
 * hides its view. A PlaybackSelection that carries an orientation becomes an OrientationConfig
 * followed by DisplayModeHolder(3).
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import android.view.View;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.data.PlaybackSelection;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerHelper;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.util.ViewSlideAnimator;

import org.greenrobot.eventbus.Subscribe;

public class ResetMenuPanel extends BaseMainControllerPanel {

    /**
     * Receives every display mode through setState(), is handed to each animation and is cleared
     * in release().
     */
    private ControllerHelper controllerHelper;

    public ResetMenuPanel(PlayerContext context, int type, Layer parent) {
        super(context, type, parent);
        getEventBus().register(this);
        controllerHelper = new ControllerHelper(context);
    }

    /**
     * 监听旋转事件
     */
    @Subscribe
    public void onRotationChangedEvent(OrientationHolder event) {
        // 旋转时隐藏
        DensityUtils.setVisible(view, false);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder event) {
        // The gesture state and helper are updated for every event, including fullscreen ones and
        // unfocused ones, before the early returns.
        updateGestureState();
        controllerHelper.setState(event.getMode());
        boolean fullscreen = playerContext.getPlayerInfo().hasStatusFlag(2);
        if (fullscreen) {
            return;
        }
        if (!focused) {
            return;
        }
        // Compact animates in only from hidden, and wide animates out only from visible. For
        // example, a wide event while the view is GONE returns with no animation.
        if (event.isCompact()) {
            if (view.getVisibility() == View.VISIBLE) {
                // 可见不做处理
                return;
            }
            ViewSlideAnimator.slideUpIn(view, controllerHelper, clickDelay);
        }
        if (event.isWide()) {
            if (view.getVisibility() != View.VISIBLE) {
                // 不可见不做处理
                return;
            }
            ViewSlideAnimator.slideDownOut(view, controllerHelper, clickDelay);
        }

    }

    @Subscribe
    public void onResetVideoMenuEvent(PlaybackSelection e) {
        // A selection with no orientation, or a layer with no messenger, posts nothing.
        if (e.getOrientation() == null) {
            return;
        }
        if (getMessenger() == null) {
            return;
        }
        // The orientation is posted before display mode 3, so subscribers see the new orientation
        // first.
        getEventBus().post(new OrientationConfig(e.getOrientation()));
        getEventBus().post(new DisplayModeHolder(3));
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
        // Marks this panel as non-fullscreen, so updateGestureState() and onExit() treat it that
        // way.
        return false;
    }
}
