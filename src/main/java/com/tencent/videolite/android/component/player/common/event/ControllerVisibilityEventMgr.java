/*
 * Decides when the player controller is shown and when it hides itself. A small Handler keeps at
 * most one delayed hide message, and when that message fires showTopTip posts display mode 2.
 * Display-mode events either restart or cancel this timer. Player-state events turn the controller
 * layer on or off through LayerConfig and post display modes based on pause, completion, ad and
 * lock state. release removes any pending hide message.
 */
package com.tencent.videolite.android.component.player.common.event;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerConfig;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayParams;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

/**
 * 控制器显隐管理
 */
public class ControllerVisibilityEventMgr extends BaseEventMgr {

    /**
     * Created in the constructor with the no-argument Handler constructor, so it runs on the
     * Looper of the thread that built this manager; it holds the manager only weakly.
     */
    private DelayHideHandler hideHandler;
    /**
     * Delay passed to sendEmptyMessageDelayed, which Handler measures in milliseconds.
     */
    private int hideDelayMillis;

    public ControllerVisibilityEventMgr(PlayerContext playerContext, int hideDelayMillis) {
        super(playerContext);
        this.hideDelayMillis = hideDelayMillis;

        hideHandler = new DelayHideHandler(this);
    }

    /**
     * Removing the pending message first keeps only one hide queued, so each call restarts the
     * countdown. With a delay of 3000, calls at 0 and at 2000 hide at 5000, not at 3000.
     */
    protected void scheduleHide() {
        hideHandler.removeMessages(DelayHideHandler.MSG_HIDE_CONTROLLER);
        hideHandler.sendEmptyMessageDelayed(DelayHideHandler.MSG_HIDE_CONTROLLER, hideDelayMillis);
    }

    protected void showControllerAndScheduleHide() {
        mPlayerContext.getEventBus().post(new DisplayModeHolder(1));

        scheduleHide();
    }

    private void showTopTip() {
        mPlayerContext.getEventBus().post(new DisplayModeHolder(2));
        // The activity's immersive mode is cleared only when the player info lacks status flag 2.
        if (!mPlayerContext.getPlayerInfo().hasStatusFlag(2)) {
            DensityUtils.clearImmersive(mPlayerContext.getActivity());
        }
    }

    @Subscribe
    public void onControllerVisibilityEvent(DisplayModeHolder holder) {
        // Full mode restarts the timer, and immersive and wide modes cancel it. Compact mode
        // cancels it while paused by the user, paused by the headset or completed, and otherwise
        // restarts it. A holder matching none of these modes leaves the timer untouched.
        if (holder.isFull()) {
            scheduleHide();
        } else if (holder.isImmersive()) {
            hideHandler.removeMessages(DelayHideHandler.MSG_HIDE_CONTROLLER);
        } else if (holder.isCompact()) {
            // 切换到TopTip之后要根据当前状态再进行一次判断显隐
            if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER
                    || mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_HEADSET
                    || mPlayerContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION) {
                hideHandler.removeMessages(DelayHideHandler.MSG_HIDE_CONTROLLER);
            } else {
                scheduleHide();
            }
        } else if (holder.isWide()) {
            hideHandler.removeMessages(DelayHideHandler.MSG_HIDE_CONTROLLER);
        }
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder stateHolder) {
        PlayerState state = stateHolder.getPlayerState();

        // 播放器加载完毕后，显示播放界面
        if (state.isInRange(PlayerState.VIDEO_PREPARED, PlayerState.PLAY_COMPLETION)
                && !mPlayerContext.getPlayerFeatures().isAdPlaying()) {
            mPlayerContext.getEventBus().post(new LayerConfig(LayerType.CONTROLLER, true));

            // 视频加载完成后，显示Controller
            if (state == PlayerState.VIDEO_PREPARED) {
                boolean isPaidStage = PlayParams.isValidVideo(mPlayerContext.getCurrentVideo());
                boolean isLocked = isControllerLocked();
                if (!isPaidStage && !isLocked) {
                    showControllerAndScheduleHide();
                }
            }

            if (state == PlayerState.PAUSING_BY_USER || state == PlayerState.PAUSING_BY_HEADSET
                    || stateHolder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
                if (!isControllerLocked()) {
                    mPlayerContext.getEventBus().post(new DisplayModeHolder(4));
                }
            }

            if (PlayerState.isPlayingState(state)) {
                scheduleHide();
            }
        } else if (state == PlayerState.IDLE_LOADING) {
            mPlayerContext.getEventBus().post(new LayerConfig(LayerType.CONTROLLER, true));
            mPlayerContext.getEventBus().post(new DisplayModeHolder(4));
        } else if (state == PlayerState.PLAY_COMPLETION
                || mPlayerContext.isFeatureOn()) {
            // do nothing
        } else {
            mPlayerContext.getEventBus().post(new LayerConfig(LayerType.CONTROLLER, false));
        }
    }

    @Subscribe
    public void onShowTopTipEvent(PlayParams topTip) {
        // Only params that report paid lead to the top tip; all others are ignored.
        if (topTip.isPaid()) {
            showTopTip();
        }
    }

    /**
     * Counts as locked only when the controller layer exists, has a LockLayer component and that
     * component reports locked; a missing layer or component counts as unlocked.
     */
    private boolean isControllerLocked() {
        boolean isLocked = false;
        ControllerLayer controllerLayer = (ControllerLayer) mPlayerContext.getHierarchy().getLayer(LayerType.CONTROLLER);
        if (controllerLayer != null) {
            LockLayer lockLayer = controllerLayer.getComponent(LockLayer.class);
            if (lockLayer != null) {
                isLocked = lockLayer.isLocked();
            }
        }
        return isLocked;
    }

    @Override
    public void release() {
        // Removing the pending hide before the base release stops a queued message from calling
        // showTopTip on a released manager.
        hideHandler.removeMessages(DelayHideHandler.MSG_HIDE_CONTROLLER);
        super.release();
    }

    static class DelayHideHandler extends Handler {
        public static final int MSG_HIDE_CONTROLLER = 1;

        WeakReference<ControllerVisibilityEventMgr> outer;

        DelayHideHandler(ControllerVisibilityEventMgr outer) {
            this.outer = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference may already be cleared when a delayed message arrives; such a
            // message is then dropped, and any message other than MSG_HIDE_CONTROLLER is ignored.
            if (outer == null || outer.get() == null) {
                return;
            }

            switch (msg.what) {
                case MSG_HIDE_CONTROLLER:
                    outer.get().showTopTip();
                    break;
                default:
                    break;
            }
        }
    }
}
