/*
 * Turns gestures on the full-screen player into playback and display-mode changes. The gesture
 * view reports through gestureListener2, and the host event dispatcher triggers the same two
 * actions with event codes 2 and 3, so touches and host events share one path. clearPosition
 * toggles between playing and paused or reloads a finished video, and clearPlayer posts a
 * DisplayModeHolder chosen from the status flags and the player state. Listeners are attached in
 * bindViews and detached in release.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import android.view.ViewGroup;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.GesturePanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.callback.EmptyPositionCallback;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.callback.LayerAnimatorListener;
import com.tencent.videolite.android.component.player.event.HostEventListener;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全屏手势layer
 **/
public class FullscreenGestureLayer extends GesturePanel {


    public FullscreenGestureLayer(PlayerContext playerContext, int rootLayer, Layer parentLayer) {
        super(playerContext, rootLayer, parentLayer);
    }

    /**
     * Returns true only for codes 2 and 3, and reports any other code as unhandled. The level is a
     * fixed 3.
     */
    private HostEventListener hostEventListener = new HostEventListener() {
        @Override
        public boolean onHostEvent(int eventCode) {
            boolean handled = true;
            if (eventCode == 2) {
                gestureListener2.clearPlayer();
            } else if (eventCode == 3) {
                gestureListener2.clearPosition();
            } else {
                handled = false;
            }
            return handled;
        }

        @Override
        public int getLevel() {
            return 3;
        }
    };

    /**
     * Both callbacks return at once while the layer is inactive, so gestures and host events are
     * ignored then.
     */
    protected LayerAnimatorListener gestureListener2 = new EmptyPositionCallback() {

        @Override
        public void clearPosition() {
            if (!isActive()) {
                return;
            }
            if (PlayerState.isPlayingState(playerContext.getPlayerInfo().getState())) {
                // The user-pause state is posted before pause() is called. With status flag 2 set,
                // a pause ad is shown inside the AD layer's view when that layer exists.
                playerContext.postPlayerState(PlayerState.PAUSING_BY_USER);
                playerContext.getPlayerFeatures().pause();
                if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
                    Layer layer = playerContext.getHierarchy().getLayer(LayerType.AD);
                    if (layer != null) {
                        playerContext.getPlayerConfig().showPauseAd((ViewGroup) layer.getView());
                    }
                }
                ToastUtils.showShortText(playerContext.getContext(),
                        playerContext.getContext().getString(R.string.i5));
            } else if (PlayerState.isPausingState(playerContext.getPlayerInfo().getState())) {
                // A paused video gets PLAYING posted and is resumed, and a finished one is loaded
                // again. Other states do nothing.
                playerContext.postPlayerState(PlayerState.PLAYING);
                playerContext.getPlayerFeatures().resume();
            } else if (playerContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION) {
                playerContext.getPlayerFeatures().loadVideo(playerContext.getCurrentVideo());
            }
        }

        @Override
        public void clearPlayer() {
            if (!isActive()) {
                return;
            }
            // The mode is chosen in priority order: flag 64 gives mode 2 (first making the
            // activity immersive when flag 2 is not set), a pausing state gives mode 4, and
            // anything else gives mode 1.
            if (playerContext.getPlayerInfo().hasStatusFlag(64)) {
                if (!playerContext.getPlayerInfo().hasStatusFlag(2)) {
                    DensityUtils.setImmersive(playerContext.getActivity());
                }
                playerContext.getEventBus().post(new DisplayModeHolder(2));
            } else if (PlayerState.isPausingState(playerContext.getPlayerInfo().getState())) {
                playerContext.getEventBus().post(new DisplayModeHolder(4));
            } else {
                playerContext.getEventBus().post(new DisplayModeHolder(1));
            }

        }

        @Override
        public void setAlpha(float alpha) {

        }
    };


    @Override
    protected void bindViews() {
        super.bindViews();
        // Gestures are enabled here only when the messenger has flag 2, but the listener is
        // installed either way.
        if (getMessenger().hasStatusFlag(2)) {
            gestureView.setGestureEnable(true);
        }
        gestureView.setOnGestureEventListener(gestureListener2);
        // The host dispatcher may be absent, so registration, like the unregister in release(), is
        // guarded by a null check.
        if (playerContext.getHostEventDispatcher() != null) {
            playerContext.getHostEventDispatcher().register(hostEventListener);
        }
        // The bus registration happens here rather than in the constructor, so orientation events
        // arrive only once the views are bound.
        playerContext.getEventBus().register(this);
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationHolder orientationHolder) {
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            gestureView.setGestureEnable(true);
        } else {
            gestureView.setGestureEnable(true);
        }
    }

    @Override
    public void release() {
        if (playerContext.getHostEventDispatcher() != null) {
            playerContext.getHostEventDispatcher().unregister(hostEventListener);
        }
        playerContext.getEventBus().unregister(this);
        super.release();
    }

}
