/*
 * Auto-hides the player's main controller. A delayed MSG_HIDE_CONTROLLER message makes
 * hideController post MainControllerVisibilityEvent(2), while showController posts
 * MainControllerVisibilityEvent(1) and restarts the countdown. Visibility events and player state
 * updates from the event bus restart, cancel or trigger that countdown, and state updates also
 * enable or disable layer 1 through MainLayerEnableEvent. The countdown starts in the constructor,
 * and release cancels any pending hide.
 */
package com.tencent.videolite.android.component.player.event.event_managers;

import android.os.Handler;
import android.os.Message;

import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.event.player_events.UpdatePlayerStateEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.MainControllerVisibilityEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.MainLayerEnableEvent;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class ControllerUIEventMgr extends BaseEventMgr {
    private static final int MSG_HIDE_CONTROLLER = 1;

    /**
     * Delay in milliseconds before the controller is hidden, as passed to sendEmptyMessageDelayed.
     */
    private int mAutoHideTime;
    private VisibleHandler mHandler;

    public ControllerUIEventMgr(PlayerContext playerContext, int autoHideTime) {
        super(playerContext);
        mAutoHideTime = autoHideTime;
        // Handler() binds to the constructing thread's Looper, so this manager must be created on
        // a thread that has one.
        mHandler = new VisibleHandler(this);
        sendAutoHideMsg();
    }

    private void sendAutoHideMsg() {
        // Removing first keeps at most one hide pending, so each call restarts the countdown
        // instead of queuing another hide.
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, mAutoHideTime);
    }

    private void showController() {
        mPlayerContext.getEventBus().post(new MainControllerVisibilityEvent(1));
        sendAutoHideMsg();
    }

    private void hideController() {
        mPlayerContext.getEventBus().post(new MainControllerVisibilityEvent(2));
    }

    @Subscribe
    public void onControllerVisibilityEvent(MainControllerVisibilityEvent event) {
        if (event.needRefreshAutoHide()) {
            sendAutoHideMsg();
        } else if (event.needKeepShow()) {
            // The pending hide is cancelled first. If status flags 64 and 256 are both set, or
            // flag 128 is set, the method returns here, leaving the controller neither shown nor
            // timed out.
            mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            if(mPlayerContext.getPlayerInfo().hasStatusFlag(64) && mPlayerContext.getPlayerInfo().hasStatusFlag(256)){
                return;
            }
            if(mPlayerContext.getPlayerInfo().hasStatusFlag(128)){
                return;
            }
            //其他情况显示控制条
            showController();
        } else if (event.needShow()) {
            // While paused by the user or headset, or after completion, the hide is cancelled so
            // the controller stays; in any other state the countdown restarts.
            if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER ||
                    mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_HEADSET ||
                    mPlayerContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION) {
                mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            } else {
                sendAutoHideMsg();
            }
        }
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(UpdatePlayerStateEvent event) {
        final PlayerState playerState = event.getPlayerState();
        if (playerState.isBeforeState(PlayerState.VIDEO_PREPARING)) {
            //初始状态禁用控制条层
            mPlayerContext.getEventBus().post(
                    new MainLayerEnableEvent(1, false)
            );
        }
        // Layer 1 is enabled only from VIDEO_PREPARING through PLAY_COMPLETION while no ad is
        // playing; states before VIDEO_PREPARING disable it above.
        if (playerState.isInRange(PlayerState.VIDEO_PREPARING, PlayerState.PLAY_COMPLETION)
                && !mPlayerContext.getPlayerFeatures().isAdPlaying()) {
            //启用控制条层
            mPlayerContext.getEventBus().post(
                    new MainLayerEnableEvent(1, true)
            );
            if (playerState == PlayerState.VIDEO_PREPARED) {
                showController();
            }
            if (playerState == PlayerState.PAUSING_BY_USER ||
                    playerState == PlayerState.PAUSING_BY_HEADSET ||
                    event.getPlayerState() == PlayerState.PLAY_COMPLETION) {
                mPlayerContext.getEventBus().post(
                        new MainControllerVisibilityEvent(4)
                );
            }
            if (PlayerState.isPlayingState(playerState)) {
                sendAutoHideMsg();
            }
        }
    }

    @Override
    public void release() {
        // Cancelling here stops a queued hide from reaching hideController after this manager is
        // released.
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        super.release();
    }

    /**
     * Static, with a WeakReference, so a queued delayed message does not keep the manager
     * reachable; once the manager is collected, handleMessage does nothing.
     */
    static class VisibleHandler extends Handler {
        WeakReference<ControllerUIEventMgr> mReference;

        VisibleHandler(ControllerUIEventMgr eventMgr) {
            this.mReference = new WeakReference<>(eventMgr);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            if (msg.what == MSG_HIDE_CONTROLLER) {
                mReference.get().hideController();
            }
        }
    }
}
