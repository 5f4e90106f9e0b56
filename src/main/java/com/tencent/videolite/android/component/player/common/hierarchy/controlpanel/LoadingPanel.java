/*
 * Shows a loading layer while the player state is before PLAYING and no ad is playing, and hides
 * it otherwise. Decisions come from PlayerStateHolder events on the EventBus. show() and hide()
 * set the view's visibility and forward the same call to each child. The subscription starts in
 * the constructor and ends in release().
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerCallbacks;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

import org.greenrobot.eventbus.Subscribe;

/**
 * 加载面板
 */
public class LoadingPanel extends ViewLayer {

    public LoadingPanel(PlayerContext context, int type, Layer parent) {
        super(context, type, parent);
        getEventBus().register(this);
    }

    @Subscribe
    public void onUpdatePlayerStatusEvent(PlayerStateHolder event) {
        // States before PLAYING with no buffering take the show() path. Every other case takes
        // hide().
        if (event.getPlayerState().isBeforeState(PlayerState.PLAYING)
                && !playerContext.getPlayerFeatures().isAdPlaying()) {
            // Reached when the event's state is before PLAYING and isAdPlaying() is false.
            PlayerTracer.infoWithTag("PlayerTrace_ControllerLayer_LoadingPanel", playerContext.getVideoId(),
                    "update loading showing, state : " + event.getPlayerState());
            show();
        } else {
            // Under PAUSING_BY_CARRIER, read from the player info rather than the event, hide()
            // is posted to the view's queue. Otherwise it runs at once.
            if (playerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_CARRIER) {
                // The posted Runnable runs later on the view's message queue, so the hide happens
                // after the current event has been handled.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingPanel.this.hide();
                    }
                });
            } else {
                hide();
            }
            // Logged in both hide branches. In the posted case the log comes before the hide
            // actually runs.
            PlayerTracer.infoWithTag("PlayerTrace_ControllerLayer_LoadingPanel", playerContext.getVideoId(),
                    "update loading hiding, state : " + event.getPlayerState());
        }
    }

    @Override
    public void show() {
        super.show();
        // The view's visibility is set after super.show(), then each child is shown.
        DensityUtils.setVisible(view, true);
        // Children follow this panel in both show() and hide().
        for (LayerCallbacks callbacks : children) {
            callbacks.show();
        }
    }

    @Override
    public void hide() {
        super.hide();
        DensityUtils.setVisible(view, false);
        for (LayerCallbacks callbacks : children) {
            callbacks.hide();
        }
    }

    @Override
    public void release() {
        super.release();
        // The bus subscription ends here, after super.release().
        getEventBus().unregister(this);
    }
}
