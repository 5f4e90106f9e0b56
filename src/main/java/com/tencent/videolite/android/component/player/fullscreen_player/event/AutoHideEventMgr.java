/*
 * Event manager that drives the controller's display-mode changes through one delayed handler
 * message. Only one message with what 1 is pending at a time: scheduling removes any earlier one
 * before sending a new one after delayMillis. When the message fires, it posts
 * DisplayModeHolder(2). Display-mode events restart, cancel or immediately trigger that timer.
 * Player-state events post a LayerConfig for the CONTROLLER layer with true or false and decide
 * when to reschedule. release must remove the pending message so nothing reaches the manager
 * afterwards.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.event;

import android.os.Handler;
import android.os.Message;

import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerConfig;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class AutoHideEventMgr extends BaseEventMgr {

    private int delayMillis;
    private HideHandler hideHandler;

    /**
     * Holds the manager only weakly, so a queued message does not keep it reachable, and a message
     * arriving after it is collected is dropped. The no-argument Handler constructor binds it to
     * the Looper of the constructing thread, which must have one.
     */
    static class HideHandler extends Handler {

        WeakReference<AutoHideEventMgr> ownerRef;

        HideHandler(AutoHideEventMgr owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            if (msg.what == 1) {
                ownerRef.get().showController();
            }
        }
    }

    /**
     * The timer starts here, so even with no events the first DisplayModeHolder(2) is posted
     * delayMillis after construction; FullscreenPlayer passes 5000 ms.
     */
    public AutoHideEventMgr(PlayerContext playerContext, int delayMillis) {
        super(playerContext);
        this.delayMillis = delayMillis;
        this.hideHandler = new HideHandler(this);
        scheduleHide();
    }

    private void scheduleHide() {
        hideHandler.removeMessages(1);
        hideHandler.sendEmptyMessageDelayed(1, delayMillis);
    }

    /**
     * Posts DisplayModeHolder(1) and restarts the timer, so the mode-2 post follows delayMillis
     * later unless an event cancels it.
     */
    private void hideController() {
        mPlayerContext.getEventBus().post(new DisplayModeHolder(1));
        scheduleHide();
    }

    private void showController() {
        mPlayerContext.getEventBus().post(new DisplayModeHolder(2));
    }

    @Subscribe
    public void onControllerVisibilityEvent(DisplayModeHolder event) {
        // A full-mode event restarts the countdown. An immersive one cancels it and then, unless
        // status flag 64 is set, posts mode 1 and restarts it. A compact one cancels it while the
        // player is paused by the user, paused by the headset or completed, and restarts it
        // otherwise.
        if (event.isFull()) {
            scheduleHide();
        } else if (event.isImmersive()) {
            hideHandler.removeMessages(1);
            if (mPlayerContext.getPlayerInfo().hasStatusFlag(64)) {
                return;
            }
            hideController();
        } else if (event.isCompact()) {
            if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER
                    || mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_HEADSET
                    || mPlayerContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION) {
                hideHandler.removeMessages(1);
            } else {
                scheduleHide();
            }
        }
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        PlayerState playerState = event.getPlayerState();
        // The CONTROLLER layer gets true only for states that isInRange places between
        // VIDEO_PREPARED and PLAY_COMPLETION, and only while no ad is playing. Any other state
        // posts false and stops here.
        if (playerState.isInRange(PlayerState.VIDEO_PREPARED, PlayerState.PLAY_COMPLETION)
                && !mPlayerContext.getPlayerFeatures().isAdPlaying()) {
            mPlayerContext.getEventBus()
                    .post(new LayerConfig(LayerType.CONTROLLER, true));
        } else {
            mPlayerContext.getEventBus()
                    .post(new LayerConfig(LayerType.CONTROLLER, false));
            return;
        }

        // With status flag 2 set, the LayerConfig post above is the only effect of the event.
        if (mPlayerContext.getPlayerInfo().hasStatusFlag(2)) {
            return;
        }
        if (playerState == PlayerState.VIDEO_PREPARED && !mPlayerContext.getPlayerInfo()
                .hasStatusFlag(2) && !isControllerLocked()) {
            hideController();
        }
        // The user-pause, headset-pause and completion states post DisplayModeHolder(4) only when
        // the controller is not locked. These checks are not exclusive, so one state can also
        // reach the playing-state check below.
        if (playerState == PlayerState.PAUSING_BY_USER
                || playerState == PlayerState.PAUSING_BY_HEADSET
                || event.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            if (!isControllerLocked()) {
                mPlayerContext.getEventBus().post(new DisplayModeHolder(4));
            }
        }
        if (PlayerState.isPlayingState(playerState)) {
            scheduleHide();
        }
    }

    @Override
    public void release() {
        // Removing the pending message first stops the delayed mode-2 post from firing after
        // release.
        hideHandler.removeMessages(1);
        super.release();
    }

    /**
     * Returns false when there is no CONTROLLER layer or it has no LockLayer component. The cast
     * requires the CONTROLLER layer to be a ControllerLayer, which LayerFactory builds as
     * FullscreenBaseLayer.
     */
    private boolean isControllerLocked() {
        boolean isLocked = false;
        ControllerLayer controllerLayer = (ControllerLayer) mPlayerContext.getHierarchy()
                .getLayer(LayerType.CONTROLLER);
        if (controllerLayer != null) {
            LockLayer lockLayer = controllerLayer
                    .getComponent(LockLayer.class);
            if (lockLayer != null) {
                isLocked = lockLayer.isLocked();
            }
        }
        return isLocked;
    }
}
