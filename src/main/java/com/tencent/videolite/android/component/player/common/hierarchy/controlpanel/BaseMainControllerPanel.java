/*
 * Base for main controller panels that keep player status flag 64 in step with whether the layer
 * is active. The constructor, show(), hide(), setVisible() and onExit() each end by resyncing that
 * flag. Between show(), hide() and setVisible() the resync goes through updateGestureState(),
 * which acts only when the current fullscreen state, read from status flag 2, matches the mode a
 * subclass reports through isShowInFullscreen(). Subclasses supply that mode and use clickDelay
 * when they animate their view.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import android.view.View;

import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 基础的主控制层级
 */
public abstract class BaseMainControllerPanel extends ViewLayer {

    /**
     * Double-tap timeout from ViewConfiguration, in milliseconds; subclasses pass it to
     * ViewSlideAnimator for each slide or fade.
     */
    protected int clickDelay;

    /**
     * 构造方法
     */
    public BaseMainControllerPanel(PlayerContext context, int type, Layer parent) {
        super(context, type, parent);
        // Flag 64 is set or cleared to match isActive() as soon as the layer is built, before any
        // show or hide call.
        if (isActive()) {
            context.getPlayerInfo().addStatusFlag(64);
        } else {
            context.getPlayerInfo().removeStatusFlag(64);
        }
        clickDelay = android.view.ViewConfiguration.getDoubleTapTimeout();
        TraceLog.trace("BaseMainControllerPanel", "", "constructor");
    }

    @Override
    public void hide() {
        super.hide();
        // Runs after super.hide() so the resync sees the layer's state after hiding; show() and
        // setVisible() follow the same order.
        updateGestureState();
        TraceLog.trace("BaseMainControllerPanel", "", "hide");
    }

    @Override
    public void show() {
        super.show();
        updateGestureState();
        TraceLog.trace("BaseMainControllerPanel", "", "show");
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        updateGestureState();
        TraceLog.trace("BaseMainControllerPanel", "", "setEnable");
    }

    /**
     *   更新手势的状态
     */
    protected void updateGestureState() {
        // A panel acts only in its own mode. For example, a panel whose isShowInFullscreen() is
        // false, with flag 2 set, leaves both visible and flag 64 untouched.
        boolean fullscreen = playerContext.getPlayerInfo().hasStatusFlag(2);
        if (isShowInFullscreen()) {
            if (fullscreen) {
                // The field is refreshed from the view's real visibility before flag 64 is synced,
                // so it reflects the view as it is now rather than the last value set through the
                // layer.
                visible = view.getVisibility() == View.VISIBLE;
                if (isActive()) {
                    playerContext.getPlayerInfo().addStatusFlag(64);
                } else {
                    playerContext.getPlayerInfo().removeStatusFlag(64);
                }
            }
        } else {
            if (!fullscreen) {
                visible = view.getVisibility() == View.VISIBLE;
                if (isActive()) {
                    playerContext.getPlayerInfo().addStatusFlag(64);
                } else {
                    playerContext.getPlayerInfo().removeStatusFlag(64);
                }
            }
        }
    }

    @Override
    public void onExit() {
        // In fullscreen every panel's view goes GONE on exit. Outside fullscreen only panels that
        // report isShowInFullscreen() true are hidden.
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            ViewUtils.setVisibility(view, View.GONE);
        } else if (isShowInFullscreen()) {
            ViewUtils.setVisibility(view, View.GONE);
        }
        super.onExit();
        TraceLog.trace("BaseMainControllerPanel", "", "reset");
        // Flag 64 is resynced after super.onExit() so it reflects the layer's state after the
        // reset.
        if (isActive()) {
            playerContext.getPlayerInfo().addStatusFlag(64);
        } else {
            playerContext.getPlayerInfo().removeStatusFlag(64);
        }
    }

    /**
     * Returns true for a panel that belongs to fullscreen and false for one that belongs outside
     * it.
     */
    protected abstract boolean isShowInFullscreen();
}
