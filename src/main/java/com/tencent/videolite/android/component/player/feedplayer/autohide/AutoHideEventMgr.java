/*
 * Auto-hides the player controller: a Handler keeps at most one pending hide message, and when it
 * fires the manager posts a DisplayModeHolder on the EventBus. Display mode and player state
 * events restart or cancel that countdown and enable or disable the controller layer. Construction
 * starts the first countdown and release cancels it.
 */
package com.tencent.videolite.android.component.player.feedplayer.autohide;

import android.os.Handler;
import android.os.Message;

import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerConfig;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class AutoHideEventMgr extends BaseEventMgr {


    private int hideDelayMs;
    private HideHandler hideHandler;

    public AutoHideEventMgr(PlayerContext playerContext, int hideDelayMs) {
        super(playerContext);
        this.hideDelayMs = hideDelayMs;
        // Created with no Looper argument, so the constructor must run on a thread with a Looper,
        // whose queue then delivers the hide messages.
        this.hideHandler = new HideHandler(this);
        scheduleHide();
    }

    /**
     * Removing first leaves one pending message, so each call restarts the full delay: a call 3 s
     * into a 5 s countdown fires 5 s later.
     */
    private void scheduleHide() {
        hideHandler.removeMessages(1);
        hideHandler.sendEmptyMessageDelayed(1, hideDelayMs);
    }

    private void hideController() {
        mPlayerContext.getEventBus().post(new DisplayModeHolder(1));
        scheduleHide();
    }

    private void notifyHidden() {
        mPlayerContext.getEventBus().post(new DisplayModeHolder(2));
    }

    @Subscribe
    public void onControllerVisibilityEvent(DisplayModeHolder displayModeHolder) {
        if (displayModeHolder.isFull()) {
            scheduleHide();
        } else if (displayModeHolder.isImmersive()) {
            // The pending hide is cancelled before the flag check, so with flag 64 set no
            // countdown remains.
            hideHandler.removeMessages(1);
            // 标志位 64 置位时直接返回，不重新计时
            if (mPlayerContext.getPlayerInfo().hasStatusFlag(64)) {
                return;
            }
            hideController();
        } else if (displayModeHolder.isCompact()) {
            if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER || mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_HEADSET || mPlayerContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION) {
                hideHandler.removeMessages(1);
            } else {
                scheduleHide();
            }
        }
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder playerStateHolder) {
        PlayerState playerState = playerStateHolder.getPlayerState();
        // Outside the prepared-to-completed range, or while an ad plays, the controller layer is
        // disabled; inside it the layer is enabled before the other checks run.
        if (playerState.isInRange(PlayerState.VIDEO_PREPARED, PlayerState.PLAY_COMPLETION) && !mPlayerContext.getPlayerFeatures().isAdPlaying()) {
            mPlayerContext.getEventBus().post(new LayerConfig(LayerType.CONTROLLER, true));
            // On prepare the controller is hidden at once unless status flag 2 is set or the lock
            // component reports locked.
            if (playerState == PlayerState.VIDEO_PREPARED && !mPlayerContext.getPlayerInfo().hasStatusFlag(2)
                    && !isControllerLocked()) {
                hideController();
            }
            if ((playerState == PlayerState.PAUSING_BY_USER || playerState == PlayerState.PAUSING_BY_HEADSET || playerStateHolder.getPlayerState() == PlayerState.PLAY_COMPLETION)
                    && !isControllerLocked()) {
                mPlayerContext.getEventBus().post(new DisplayModeHolder(4));
            }
            if (PlayerState.isPlayingState(playerState)) {
                scheduleHide();
            }
        } else {
            mPlayerContext.getEventBus().post(new LayerConfig(LayerType.CONTROLLER, false));
        }
    }


    @Override
    public void release() {
        // Cancelling first stops a queued hide from posting to the EventBus after this manager is
        // released.
        hideHandler.removeMessages(1);
        super.release();
    }

    private boolean isControllerLocked() {
        ControllerLayer controllerLayer = (ControllerLayer) mPlayerContext.getHierarchy().getLayer(LayerType.CONTROLLER);
        if (controllerLayer != null) {
            LockLayer lockLayer = controllerLayer.getComponent(LockLayer.class);
            if (lockLayer != null) {
                return lockLayer.isLocked();
            }
        }
        return false;
    }


    /**
     * Holds the manager weakly so a queued message does not keep it alive; if the manager has been
     * collected, the message does nothing.
     */
    static class HideHandler extends Handler {

        WeakReference<AutoHideEventMgr> ownerRef;

        HideHandler(AutoHideEventMgr eventMgr) {
            ownerRef = new WeakReference<>(eventMgr);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef == null || ownerRef.get() == null)
                return;
            if (msg.what == 1) {
                ownerRef.get().notifyHidden();
            }
        }
    }

}
