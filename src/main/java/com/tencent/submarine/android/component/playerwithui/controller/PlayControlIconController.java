/*
 * Drives a play/pause ImageView from the player's LiveData. State updates store the PlayState,
 * then the canChangePlayerStatus flag, and only then refresh the icon. Each icon change also asks
 * the control bar to allow or forbid auto-hide. A click reports an event, resolves start or pause
 * from the same state and flag, and resets the hide timer. The flag turns false on STATUS_COMPLETE
 * and true again only on STATUS_PLAYING.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.utils.ErrorUtils;
import com.tencent.submarine.basic.component.utils.ViewUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayControlIconController extends AbsPlayerIconController {

    private static final String TAG = "PlayControlIconController";
    @Nullable
    private ImageView button;
    private Player.PlayState playState;
    private HashMap<String, Object> reportMap;
    /**
     * While false, a playing state neither shows the pause icon nor lets a click pause.
     */
    private Boolean canChangePlayerStatus = true;

    public PlayControlIconController(@NonNull ImageView playButton, @NonNull RichPlayer richPlayer) {
        super(richPlayer);
        initButton(playButton);
    }

    /**
     * Shows the play icon, meaning playback is not running, and keeps the control bar visible by
     * forbidding auto-hide.
     */
    private void changeToPause() {
        if (button == null) {
            return;
        }
        button.setImageResource(R.drawable.player_icon_play);
        if (getActionRequester() != null) {
            getActionRequester().requestDisallowAutoHide();
        }
    }

    /**
     * Shows the pause icon, but permits auto-hide and restarts the timer only when isPlayingStatus
     * holds. Otherwise the bar keeps its current hide setting.
     */
    private void changeToPlay() {
        if (button == null) {
            return;
        }
        button.setImageResource(R.drawable.player_icon_pause);

        if (getActionRequester() != null && isPlayingStatus()) {
            getActionRequester().requestAllowAutoHide();
            getActionRequester().requestResetHideTimer();
        }
    }

    /**
     * 点击播放/暂停
     */
    private void handleButtonClick() {
        Player.PlayerStatus playerStatus = getPlayerStatus();
        if (playerStatus != null) {
            QQLiveLog.i(TAG, "handleButtonClick videoStatus:" + playerStatus.ordinal() + ", " + playerStatus.name());
        }
        // Clicks during STATUS_PREPARING are ignored.
        if (isStatusPreparing()) {
            return;
        }
        if (isStatusPrepared() && !getPlayer().isStartPlayFromUser()) {
            getPlayer().startPlayFrom(this);
            return;
        }
        // With no state received yet, isPlaying is false and isPaused is true, so a first click
        // starts playback.
        if (isPlaying() && canChangePlayerStatus) {
            getPlayer().pausePlayFrom(this);
        } else if (isPaused() || isCompleted()) {
            getPlayer().startPlayFrom(this);
        }
    }

    private void initButton(@NonNull ImageView playButton) {
        button = playButton;
        playButton.setOnClickListener(this::onButtonClick);
        playButton.setVisibility(View.VISIBLE);
        ViewUtils.largerViewBounds(playButton);
    }

    /**
     * In these checks a null state counts as completed, paused and stopped, but not as playing.
     */
    private boolean isCompleted() {
        if (playState == null) {
            return true;
        }
        return playState.isComplete();
    }

    private boolean isPaused() {
        if (playState == null) {
            return true;
        }
        return playState.isPause();
    }

    private boolean isPlaying() {
        if (playState == null) {
            return false;
        }
        return playState.isPlaying();
    }

    private boolean isPlayingStatus() {
        if (playState == null) {
            return false;
        }
        return playState.isPlayingStatus();
    }

    private boolean isStopped() {
        if (playState == null) {
            return true;
        }
        return playState.isStop();
    }

    private void onButtonClick(@Nullable View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // A default map carrying only the play_pause eid is built lazily when video info has not
        // supplied a richer one.
        if (reportMap == null) {
            reportMap = new HashMap<>(Map.of("eid", "play_pause"));
        }
        VideoReportUtils.reportEventInNewThread("clck", reportMap);
        handleButtonClick();
        if (getActionRequester() != null) {
            getActionRequester().requestResetHideTimer();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onError(PlayerErrorInfo errorInfo) {
        if (button != null) {
            ErrorUtils.setViewEnabledStatus(errorInfo, button);
        }
    }

    private void onPlayStateChanged(Player.PlayState playState) {
        this.playState = playState;
        // The flag must be updated before updateButton, because updateButton reads it.
        verifyPlayerStatus(playState);
        updateButton();
    }

    /**
     * 根据播放状态，更新播放按钮UI
     */
    private void updateButton() {
        if (button == null) {
            return;
        }
        // Checks run in priority order; states matching none of them, such as preparing or
        // completed, leave the icon as it was.
        if (isStatusPrepared() && !getPlayer().isStartPlayFromUser()) {
            changeToPause();
        } else if (isPlaying() && canChangePlayerStatus) {
            changeToPlay();
        } else if (isPaused()) {
            changeToPause();
        }
    }

    private void verifyPlayerStatus(Player.PlayState playState) {
        if (playState == null) {
            return;
        }
        // Example: after STATUS_COMPLETE the flag stays false through other statuses until
        // STATUS_PLAYING arrives.
        if (Player.PlayerStatus.STATUS_COMPLETE.equals(playState.getPlayerVideoStatus())) {
            canChangePlayerStatus = false;
        } else if (Player.PlayerStatus.STATUS_PLAYING.equals(playState.getPlayerVideoStatus())) {
            canChangePlayerStatus = true;
        }
    }

    public Player.PlayerStatus getPlayerStatus() {
        if (playState == null) {
            return null;
        }
        return playState.getPlayerVideoStatus();
    }

    public boolean isStatusPrepared() {
        Player.PlayerStatus playerVideoStatus = getPlayerStatus();
        if (playerVideoStatus == null) {
            return false;
        }
        return playerVideoStatus == Player.PlayerStatus.STATUS_PREPARED;
    }

    public boolean isStatusPreparing() {
        Player.PlayerStatus playerVideoStatus = getPlayerStatus();
        if (playerVideoStatus == null) {
            return false;
        }
        return playerVideoStatus == Player.PlayerStatus.STATUS_PREPARING;
    }

    @Override
    public void onSetPlayerLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        // Observers are bound to this controller's lifecycle, which is already STARTED here and
        // removes them on release.
        liveDataGetter.getLivePlayState().observe(this, this::onPlayStateChanged);
        liveDataGetter.getLiveErrorInfo().observe(this, this::onError);
        liveDataGetter.getLiveVideoInfo().observe(this, (VideoInfo videoInfo) -> {
            // A null video or an empty report map keeps the previous reportMap. Otherwise the map
            // is rebuilt as eid plus the video's entries, and a video entry keyed eid would
            // replace play_pause.
            if (videoInfo != null && !videoInfo.getReportMap().isEmpty()) {
                reportMap = new HashMap<>(Map.of("eid", "play_pause"));
                reportMap.putAll(videoInfo.getReportMap());
            }
        });
    }

    @Override
    public void release() {
        // The button is hidden before the base release clears the player and destroys the
        // lifecycle.
        if (button != null) {
            button.setVisibility(View.GONE);
        }
        super.release();
    }
}
