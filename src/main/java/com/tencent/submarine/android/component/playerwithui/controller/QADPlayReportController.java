/*
 * Forwards player events to an ADSpitPagePlayerReportController for ad reporting. Once the
 * live-data getter is set, four LiveData streams are observed with this controller as lifecycle
 * owner: video info updates the stored videoInfo, and play-state, player-status and error changes
 * become report calls that carry it. Play-state and status events that arrive while videoInfo is
 * null are dropped, but errors are still forwarded. The isPlaying flag makes play and pause
 * reports alternate rather than repeat.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.utils.ADSpitPagePlayerReportController;

/**
 * 广告打点
 */
public class QADPlayReportController extends AbsPlayerIconController {

    private static final String TAG = "QADPlayReportController";

    private VideoInfo videoInfo;

    /**
     * Remembers the last reported direction so repeated PLAYING or PAUSED states send one report
     * each; because it starts false, a pause before any play is not reported.
     */
    private boolean isPlaying = false;

    private ADSpitPagePlayerReportController mAdSpitPagePlayerReportController = new ADSpitPagePlayerReportController();

    public QADPlayReportController(@NonNull RichPlayer richPlayer) {
        super(richPlayer);
    }

    /**
     * Null errors are ignored; otherwise the error is reported with whatever videoInfo is stored
     * at the time, which may still be null.
     */
    private void onError(PlayerErrorInfo playerErrorInfo) {
        if (playerErrorInfo == null) {
            return;
        }
        QAdLog.d(TAG, "onError  " + playerErrorInfo.getWhat());
        mAdSpitPagePlayerReportController.onErrorEvent(videoInfo, playerErrorInfo);
    }

    /**
     * PREPARED reports loading, PLAYING reports a play only when isPlaying was false, and PAUSED
     * reports a pause only when it was true; for example PLAYING, PLAYING, PAUSED gives one play
     * report and then one pause report.
     */
    private void onPlayStateChanged(Player.PlayState playState) {
        QAdLog.d(TAG, "onPlayStateChanged " + playState.getPlayerVideoStatus());
        if (videoInfo == null || playState.getPlayerVideoStatus() == null) {
            return;
        }
        switch (playState.getPlayerVideoStatus()) {
            case STATUS_PREPARED:
                mAdSpitPagePlayerReportController.onLoadingVideoEvent();
                break;
            case STATUS_PLAYING:
                if (!isPlaying) {
                    isPlaying = true;
                    mAdSpitPagePlayerReportController.onPlayClickedEvent(videoInfo);
                }
                break;
            case STATUS_PAUSED:
                if (isPlaying) {
                    isPlaying = false;
                    mAdSpitPagePlayerReportController.onPauseClickedEvent(videoInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only STATUS_COMPLETE is reported, and isPlaying is left unchanged here.
     */
    private void onPlayerStateChanged(Player.PlayerStatus playerStatus) {
        QAdLog.d(TAG, "onPlayerStateChanged " + playerStatus);
        if (videoInfo == null || playerStatus == null) {
            return;
        }
        switch (playerStatus) {
            case STATUS_COMPLETE:
                mAdSpitPagePlayerReportController.onCompletionEvent(videoInfo);
                break;
            default:
                break;
        }
    }

    private void onVideoInfoChange(VideoInfo videoInfo) {
        QAdLog.d(TAG, "onVideoInfoChange");
        this.videoInfo = videoInfo;
    }

    @Override
    public void onSetPlayerLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        super.onSetPlayerLiveDataGetter(liveDataGetter);
        liveDataGetter.getLiveVideoInfo().observe(this, this::onVideoInfoChange);
        liveDataGetter.getLivePlayerStatus().observe(this, this::onPlayerStateChanged);
        liveDataGetter.getLivePlayState().observe(this, this::onPlayStateChanged);
        liveDataGetter.getLiveErrorInfo().observe(this, this::onError);
    }
}
