/*
 * Keeps the main video's status and the ad's status in separate fields, so ad statuses never
 * overwrite the video status. onPlayerStatusChanged routes each incoming status to one of the two
 * fields. Every query except isPlayingAd reads only the video field. Nothing is synchronized; the
 * state methods are annotated for the main thread.
 */
package com.tencent.submarine.android.component.player.impl;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.Player.PlayerStatus;

import java.util.EnumSet;

public class PlayStateImpl implements Player.PlayState {

    private static final String TAG = "PlayStateImpl";

    /**
     * Both fields start null, so every query returns false until a status arrives.
     */
    private PlayerStatus videoStatus; // 正片状态
    private PlayerStatus adStatus; // 广告 状态

    @Override
    public PlayerStatus getPlayerVideoStatus() {
        if (this.videoStatus != null) {
            return videoStatus;
        }
        return null;
    }

    @Override
    public boolean isComplete() {
        // Stopped counts as complete here, so after a stop both isComplete and isStop return true.
        return (PlayerStatus.STATUS_STOPPED == videoStatus) || (PlayerStatus.STATUS_COMPLETE == videoStatus);
    }

    @MainThread
    @Override
    public boolean isPause() {
        return PlayerStatus.STATUS_PAUSED == videoStatus;
    }

    /**
     * Unlike isPlayingStatus, this also counts preparing, prepared and complete, so it stays true
     * after playback ends.
     */
    @MainThread
    @Override
    public boolean isPlaying() {
        // 正片播放中的状态：STATUS_PREPARING, STATUS_PREPARED, STATUS_PLAYING, STATUS_COMPLETE
        return EnumSet.of(PlayerStatus.STATUS_PREPARING, PlayerStatus.STATUS_PREPARED, PlayerStatus.STATUS_PLAYING, PlayerStatus.STATUS_COMPLETE)
                .contains(videoStatus);
    }

    @Override
    public boolean isPlayingAd() {
        return PlayerStatus.STATUS_AD_PLAYING == adStatus;
    }

    @Override
    public boolean isPlayingStatus() {
        return PlayerStatus.STATUS_PLAYING == videoStatus;
    }

    @Override
    @MainThread
    public boolean isStop() {
        return PlayerStatus.STATUS_STOPPED == videoStatus;
    }


    @MainThread
    public void onPlayerStatusChanged(@Nullable final PlayerStatus playerState) {
        // Null and UNKNOWN are ignored, so the last known statuses are kept.
        if (playerState == null || PlayerStatus.STATUS_UNKNOWN == playerState) {
            return;
        }

        // The eight AD_ statuses update adStatus and everything else updates videoStatus; for
        // example, STATUS_AD_PAUSE leaves isPause reflecting the video.
        if (EnumSet.of(PlayerStatus.STATUS_AD_PREPARING, PlayerStatus.STATUS_AD_PREPARED, PlayerStatus.STATUS_AD_PLAYING,
            PlayerStatus.STATUS_AD_COUNTDOWN, PlayerStatus.STATUS_AD_PAUSE, PlayerStatus.STATUS_AD_COMPLETE, PlayerStatus.STATUS_AD_STOP,
            PlayerStatus.STATUS_AD_ERROR).contains(playerState)) {
            adStatus = playerState;
        } else {
            videoStatus = playerState;
        }
    }
}
