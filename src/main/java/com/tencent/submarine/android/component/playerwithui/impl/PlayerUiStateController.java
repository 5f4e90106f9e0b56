/*
 * Decides whether a requested player UI state may replace the current one and, if so, publishes it
 * through the shared PlayerStatusHolderImpl. Ordinary requests are refused while an ad is playing
 * or counting down, or while the panel is shown, except for MOBILE_NETWORK_PAUSE. Forced calls,
 * hiding the panel and ad status changes skip this check. Before each change, the last non-ad
 * state is remembered, so leaving an ad can restore the panel or fall back to GOLD_ONLY.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 管理UI显示，控制UI状态是否可以被更新，无论是播放器内部还是外部
 */
public class PlayerUiStateController {
    private static final String TAG = "PlayerUiStateController";
    private final PlayerStatusHolderImpl statusHolder;

    //判别ui state是否需要改变的核心
    @NonNull
    private PlayerUiState currentUiState;
    @NonNull
    private PlayerUiState preAdUiState;


    public PlayerUiStateController(@NonNull PlayerStatusHolderImpl statusHolder) {
        this.statusHolder = statusHolder;

    }

    private boolean canChangeUiState(@NonNull PlayerUiState uiState) {
        // Before any state has been set, currentUiState is null. isPlayAd then returns false and
        // the inequality holds, so the first request always passes.
        if (uiState == PlayerUiState.MOBILE_NETWORK_PAUSE) {
            return true;
        }
        return !isPlayAd(currentUiState) && currentUiState != PlayerUiState.SHOW_PANEL;
    }

    private PlayerUiState getAfterAdUiState() {
        //不能是panel那就只能是默认
        return preAdUiState == PlayerUiState.SHOW_PANEL ? preAdUiState : PlayerUiState.GOLD_ONLY;
    }

    private void internalSetPlayUiState(@NonNull PlayerUiState uiState) {
        // Must run before currentUiState is overwritten, or the state being left would be lost.
        savePreNoAdState(currentUiState);
        currentUiState = uiState;
        statusHolder.setPlayerUiState(currentUiState);
        QQLiveLog.i(TAG, "change to uistate = " + uiState);
    }

    private boolean isAdFinish(@NonNull Player.PlayerStatus currentStatus) {
        return currentStatus == Player.PlayerStatus.STATUS_AD_COMPLETE || currentStatus == Player.PlayerStatus.STATUS_AD_ERROR;
    }

    //由AD中到播放结束
    private boolean isAdFinishFromPlaying(@NonNull Player.PlayerStatus currentStatus) {
        // Requiring an ad UI state stops a stray complete or error status from resetting a non-ad
        // state.
        return isAdFinish(currentStatus) && isPlayAd(currentUiState);
    }


    private boolean isPlayAd(@NonNull PlayerUiState uiState) {
        return PlayerUiState.AD_PLAYING.equals(uiState) || PlayerUiState.AD_COUNTDOWN.equals(uiState);
    }

    private void savePreNoAdState(@NonNull PlayerUiState uiState) {
        if (!isPlayAd(uiState)) {
            preAdUiState = uiState;
        }
    }


    /**
     * 强制设置ui状态
     *
     * @param uiState 目标ui状态
     */
    public void forceSetPlayUiState(@NonNull PlayerUiState uiState) {
        internalSetPlayUiState(uiState);
    }

    public void onPanelHide() {
        internalSetPlayUiState(PlayerUiState.GOLD_ONLY);
    }

    /**
     * 事件流程中，设置ui 状态： 有状态由播放器内部管理
     *
     * @param uiState 目标ui状态
     */
    public void setPlayerUiState(@NonNull PlayerUiState uiState) {
        if (canChangeUiState(uiState)) {
            internalSetPlayUiState(uiState);
        }
    }


    /**
     * event 流程 中 广告中的 uistate 设置
     *
     * @param currentStatus 当前播放器的状态，广告播放中播放端内部控制
     */
    public void setUiStateByAd(Player.PlayerStatus currentStatus) {
        // The three checks are separate ifs, but one status can match at most one of them, so each
        // call makes at most one change.
        if (currentStatus == Player.PlayerStatus.STATUS_AD_PLAYING) {
            internalSetPlayUiState(PlayerUiState.AD_PLAYING);
        }
        if (currentStatus == Player.PlayerStatus.STATUS_AD_COUNTDOWN) {
            internalSetPlayUiState(PlayerUiState.AD_COUNTDOWN);
        }
        // 离开了广告中
        if (isAdFinishFromPlaying(currentStatus)) {
            QQLiveLog.i(TAG, "setUiStateByAd : reset to gold only = " + getAfterAdUiState());
            internalSetPlayUiState(getAfterAdUiState());
        }
    }
}
