/*
 * Turns player lifecycle callbacks into PlayerEvent reports for PlayerEventObserver. Each handler
 * fills in an event id, the current play position cast to int, a fail reason, and AdPlayerData
 * from AdPlayerDataConverter that uses the last stored error. Three flags limit repeats. The start
 * id goes out once per instance, completion goes out once per loaded video until
 * onLoadingVideoEvent resets it, and mIsCompletion picks the id for the next play click.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;

public class ADSpitPagePlayerReportController {

    private static final String TAG = "ADDetailPlayerReportController";

    /**
     * Set on the first play click and never cleared in this class, so event id 1 is sent once per
     * controller instance.
     */
    private boolean mStartReported;
    private boolean mCompleteReported;

    /**
     * Read by getAdPlayerData, so it sets the error code inside each event's AdPlayerData. Errors
     * set it, while completion, loading and play clicks clear it.
     */
    public PlayerErrorInfo mErrorInfo;
    private boolean mIsCompletion;

    private AdPlayerData getAdPlayerData(VideoInfo videoInfo) {
        return AdPlayerDataConverter.convertAdPlayerData(videoInfo, mErrorInfo);
    }

    private long getCurrentPlayPosition(final VideoInfo videoInfo) {
        long currentPlayPosition = 0;
        if (videoInfo != null) {
            currentPlayPosition = videoInfo.getCurrentPosition();
        }
        return currentPlayPosition;
    }

    /**
     * videoInfo must be non-null here, because its position is read directly.
     */
    public void onCompletionEvent(VideoInfo videoInfo) {
        // Cleared before the data is built, so the completion event's AdPlayerData carries error
        // code 0.
        mErrorInfo = null;
        mIsCompletion = true;
        if (!mCompleteReported) {
            mCompleteReported = true;
            final PlayerEvent playerCompleteEvent = new PlayerEvent();
            playerCompleteEvent.eventId = 4;
            playerCompleteEvent.timeOffset = (int) videoInfo.getCurrentPosition();
            playerCompleteEvent.failReason = 0;
            playerCompleteEvent.adPlayerData = getAdPlayerData(videoInfo);
            PlayerEventObserver.notifyEvent(playerCompleteEvent);
        }
    }

    /**
     * 播放错误
     */
    public void onErrorEvent(VideoInfo videoInfo, PlayerErrorInfo errorInfo) {
        // Stored first so the converter maps the same way as failReason below: the player's code
        // when the network is active, otherwise 1. errorInfo must be non-null when the network is
        // active.
        mErrorInfo = errorInfo;
        int errorCode;
        if (AppNetworkUtils.isNetworkActive()) {
            errorCode = errorInfo.getWhat();
        } else {
            errorCode = 1;
        }
        final PlayerEvent playerErrorEvent = new PlayerEvent();
        playerErrorEvent.eventId = 5;
        playerErrorEvent.timeOffset = (int) getCurrentPlayPosition(videoInfo);
        playerErrorEvent.failReason = errorCode;
        playerErrorEvent.adPlayerData = getAdPlayerData(videoInfo);
        PlayerEventObserver.notifyEvent(playerErrorEvent);
    }

    /**
     * Lets a newly loaded video report completion again. mStartReported and mIsCompletion are left
     * as they are.
     */
    public void onLoadingVideoEvent() {
        mErrorInfo = null;
        mCompleteReported = false;
    }

    public void onPauseClickedEvent(VideoInfo videoInfo) {
        final PlayerEvent playerPauseEvent = new PlayerEvent();
        playerPauseEvent.eventId = 2;
        playerPauseEvent.timeOffset = (int) getCurrentPlayPosition(videoInfo);
        playerPauseEvent.failReason = 0;
        playerPauseEvent.adPlayerData = getAdPlayerData(videoInfo);
        PlayerEventObserver.notifyEvent(playerPauseEvent);
    }

    public void onPlayClickedEvent(VideoInfo videoInfo) {
        mErrorInfo = null;
        final PlayerEvent playerEvent = new PlayerEvent();
        // The first click ever gets id 1, a later click right after a completion gets 18, and any
        // other click gets 3. Example: play, complete, play sends 1 then 18, and a pause followed
        // by play then sends 3.
        if (!mStartReported) {
            mStartReported = true;
            playerEvent.eventId = 1;
        } else {
            if (mIsCompletion) {
                playerEvent.eventId = 18;
            } else {
                playerEvent.eventId = 3;
            }
        }
        // Cleared after the id is chosen, so only the first play click after a completion gets 18.
        mIsCompletion = false;
        playerEvent.timeOffset = (int) getCurrentPlayPosition(videoInfo);
        playerEvent.failReason = 0;
        playerEvent.adPlayerData = getAdPlayerData(videoInfo);
        PlayerEventObserver.notifyEvent(playerEvent);
    }
}
