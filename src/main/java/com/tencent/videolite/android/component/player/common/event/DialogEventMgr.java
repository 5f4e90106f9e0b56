/*
 * Pauses playback while a common dialog or a login dialog is showing, and resumes it when the last
 * one closes. Both listeners share one counter: every show adds one, every dismiss removes one
 * (never going below zero), and resuming is only tried once the counter reaches zero. Pausing and
 * resuming only act while the manager is not released and needsPayCover is true. Resuming only
 * restarts playback from the two paused states that pausing records.
 */
package com.tencent.videolite.android.component.player.common.event;

import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.DialogManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

public class DialogEventMgr extends BaseEventMgr {

    // 当前显示中的Dialog数量，减到0时才恢复播放
    private int dialogDepth = 0;

    private DialogManager.DialogObserver dialogListener = new DialogManager.DialogObserver() {
        @Override
        public void onShow(CommonDialog dialog) {
            pauseForDialog();
        }

        @Override
        public void onDismiss(CommonDialog dialog) {
            resumeAfterDialog();
        }
    };

    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onDialogShow() {
            pauseForDialog();
        }

        @Override
        public void onDialogDismiss() {
            resumeAfterDialog();
        }
    };

    public DialogEventMgr(PlayerContext playerContext) {
        super(playerContext);
        DialogManager.getInstance().addListener(dialogListener);
        LoginHolder.getController().addListener(loginListener);
    }

    private void pauseForDialog() {
        // The count goes up before the release and state checks, so every show is counted even
        // when no pause happens, which keeps it balanced with the dismisses. With two dialogs
        // open, the first dismiss takes the count from 2 to 1 and returns, and the second takes it
        // to 0 and resumes.
        dialogDepth++;

        if (hasReleased()) {
            return;
        }
        if (!mPlayerContext.getPlayerInfo().needsPayCover()) {
            return;
        }
        // 如果播放器正处于暂停状态，就不再执行暂停
        if (PlayerState.isPausingState(mPlayerContext.getPlayerInfo().getState())) {
            return;
        }

        // Ads are checked first and their pause is recorded as PAUSING_AD. Otherwise only active
        // playback is paused, recorded as PAUSING_BY_DIALOG, and if neither applies nothing
        // changes.
        if (mPlayerContext.getPlayerFeatures().isAdPlaying()) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_Account",
                    mPlayerContext.getVideoId(),
                    "onDialogShow pause play"
                            + ", isPlaying : " + mPlayerContext.getPlayerFeatures().isPlaying()
                            + ", state : " + mPlayerContext.getPlayerInfo().getState());
            mPlayerContext.getPlayerFeatures().pause();
            mPlayerContext.postPlayerState(PlayerState.PAUSING_AD);
        } else if (mPlayerContext.getPlayerFeatures().isPlaying()) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_Account",
                    mPlayerContext.getVideoId(),
                    "onDialogShow pause play"
                            + ", isPlaying : " + mPlayerContext.getPlayerFeatures().isPlaying()
                            + ", state : " + mPlayerContext.getPlayerInfo().getState());
            mPlayerContext.getPlayerFeatures().pause();
            mPlayerContext.postPlayerState(PlayerState.PAUSING_BY_DIALOG);
        }
    }

    private void resumeAfterDialog() {
        // A dismiss with no matching show, at count 0, leaves the count at 0.
        dialogDepth = Math.max(0, dialogDepth - 1);
        if (dialogDepth != 0) {
            return;
        }

        if (hasReleased()) {
            return;
        }

        if (!mPlayerContext.getPlayerInfo().needsPayCover()) {
            return;
        }

        // PAUSING_AD goes back to PLAYING_AD and PAUSING_BY_DIALOG goes back to PLAYING; play()
        // and the state post happen only in these two states.
        if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_AD) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_Account",
                    mPlayerContext.getVideoId(),
                    "onDialogDismiss resume play");
            mPlayerContext.getPlayerFeatures().play();
            mPlayerContext.postPlayerState(PlayerState.PLAYING_AD);
        } else if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_DIALOG) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_Account",
                    mPlayerContext.getVideoId(),
                    "onDialogDismiss resume play");
            mPlayerContext.getPlayerFeatures().play();
            mPlayerContext.postPlayerState(PlayerState.PLAYING);
        }
    }

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    @Override
    public void release() {
        // The listeners are removed after the base release; a callback that arrives in between
        // still counts, but the hasReleased checks stop it from changing playback.
        super.release();
        DialogManager.getInstance().removeListener(dialogListener);
        LoginHolder.getController().removeListener(loginListener);
    }
}
