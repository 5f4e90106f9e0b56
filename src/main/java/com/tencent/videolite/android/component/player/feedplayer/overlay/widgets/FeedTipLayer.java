/*
 * Tip panel for the feed player that fades in or out with the main controller's display mode, but
 * only while status flag 2 is set and the layer is focused. A ControllerHelper created in the
 * constructor is handed to the fade animations and receives every display mode. release clears the
 * helper's player and leaves the event bus. Any rotation hides the view and clears status flag 64,
 * and the panel reports that it stays shown in fullscreen.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerHelper;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.BaseMainControllerPanel;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.util.ViewSlideAnimator;

import org.greenrobot.eventbus.Subscribe;

/**
 * 列表播放器提示组件
 */
public class FeedTipLayer extends BaseMainControllerPanel {

    private ControllerHelper tipHelper;

    public FeedTipLayer(PlayerContext playerContext, int layoutId,
            Layer parent) {
        super(playerContext, layoutId, parent);
        getEventBus().register(this);
        tipHelper = new ControllerHelper(playerContext);
    }

    @Subscribe
    public void onRotationChangedEvent(OrientationHolder holder) {
        // A rotation hides the tip at once and removes flag 64 whatever the current display mode
        // is. The next display mode event decides whether the tip shows again.
        DensityUtils.setVisible(view,false);
        playerContext.getPlayerInfo().removeStatusFlag(64);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // The gesture state and the helper's mode are updated on every event, before the flag and
        // focus checks can return early.
        updateGestureState();
        tipHelper.setState(holder.getMode());
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            if (!focused) {
                return;
            }
            // The tip animates only when there is a current video with a non-empty source URL.
            // Otherwise the view is set to GONE with no animation.
            if (playerContext.getCurrentVideo() != null
                    && !TextUtils.isEmpty(playerContext.getCurrentVideo().getSourceUrl())
            ) {
                if (holder.isCompact()) {
                    // Each fade runs only on a real change, so repeated events don't restart the
                    // animation. Compact fades in a view that is not yet visible, and wide fades
                    // out a view that is visible.
                    if (this.view.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    ViewSlideAnimator.fadeIn(view, tipHelper, clickDelay);
                }
                if (holder.isWide()) {
                    if (this.view.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    ViewSlideAnimator.fadeOut(view, tipHelper, clickDelay);
                }
            } else {
                if (this.view.getVisibility() == View.GONE) {
                    return;
                }
                this.view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void release() {
        tipHelper.clearPlayer();
        getEventBus().unregister(this);
        super.release();
    }

    @Override
    protected boolean isShowInFullscreen() {
        return true;
    }
}
