/*
 * Drives playback of an immersive feed ad video on top of the base player sub-controller.
 * updateData builds the video data from the poster, then attachPlayer and initPlayer register this
 * object as the player's listener and hand the player its display and source. The player callbacks
 * forward to the view controller or exposure helper, and most of them send a numbered report
 * through FeedAdReport with a play time. A status enum and the pause, completion and interrupt
 * flags carry state between callbacks. These decide which code a start reports and stop pause and
 * completion reports after an interrupt.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.QADPlayerData;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qadsdk.QAdDataConvertUtilKt;
import com.tencent.qqlive.immersivead.QAdInteractiveImmersiveViewController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.QADFeedImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADPlayerSubController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;

import java.util.Map;

public class QADImmersivePlayerSubController extends QADPlayerSubController<QADFeedImmersiveController> {
    /**
     * PLAYING makes onPlayerStart ignore a repeated start; updateData puts it back to IDLE.
     */
    private PlayerStatus playerStatus = PlayerStatus.PLAYER_STATUS_IDLE;
    /**
     * Set by onPlayerPause and cleared by start and prepare, so the next start is reported as a
     * resume (type 3) with the current play time.
     */
    private boolean mPlayerPausing;
    /**
     * Set on completion and cleared only when a start arrives for a different vid; it turns a
     * later start report into type 8 and silences the interrupt report.
     */
    private boolean mVideoPlayCompleted;
    /**
     * Set by onPlayerInterrupt and cleared by onVideoPrepared or a start for a different vid;
     * while set, pause and completion send no report.
     */
    private boolean mPlayInterrupt;
    private AdImmersivePoster mAdImmersivePoster;
    public AdFeedInfo mAdFeedInfo;
    /**
     * Wall-clock time of the last start, sent with the portrait start and completion events.
     */
    private long mPlayStartTimeStamp = 0;
    public QAdInteractiveImmersiveViewController mAdViewController;

    public QADImmersivePlayerSubController(QADFeedImmersiveController controller) {
        super(controller);
    }

    /**
     * Every report carries this controller's feed info, with 0 and null filled in for the two
     * extra report arguments.
     */
    public void doEventReport(@Nullable Map<String, Object> params, int vrType, long playTime, int param4) {
        FeedAdReport.onEventReport(mAdFeedInfo, vrType, playTime, param4, 0, null, params);
    }

    @Nullable
    private Map<String, Object> getPlayerVrReportParams(@Nullable AdPlayerData playerData, int vrType) {
        if (playerData == null) {
            QADPlayerData qadPlayerData = getPlayerData();
            if (qadPlayerData != null) {
                playerData = qadPlayerData.mAdPlayerData;
            }
            if (playerData == null) {
                playerData = mAdPlayerData;
            }
        }
        return playerData != null ? playerData.getVrUdfKv(vrType) : null;
    }

    private boolean isCurrentVideo(@Nullable AdPlayerData playerData) {
        // A missing vid on either side counts as a different video, so the start resets the
        // completion and interrupt flags.
        if (mAdPlayerData == null || playerData == null || mAdPlayerData.mAdVid == null) {
            return false;
        }
        return mAdPlayerData.mAdVid.equals(playerData.mAdVid);
    }

    /**
     * Returns null when there is no poster or its vid is empty, so the player gets no data source.
     */
    private QADVideoData convertQADVideoData() {
        if (mAdImmersivePoster == null) return null;
        String vid = mAdImmersivePoster.video_info != null ? mAdImmersivePoster.video_info.vid : "";
        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        QADVideoData adVideoData = new QADVideoData();
        adVideoData.mPlayKey = getPlayKey();
        adVideoData.setVid(vid);
        adVideoData.setAutoPlay(true);
        adVideoData.setImageUrl(mAdImmersivePoster.poster != null ? mAdImmersivePoster.poster.image_url : "");
        // Looping is on only when the delay is exactly 0; with no view controller the delay is -1,
        // so looping is off.
        boolean isLoopPlayBack = getAutoLoopPlaybackDelayTime() == 0;
        adVideoData.mConfig.putBoolean("isLoopPlayBack", isLoopPlayBack);
        return adVideoData;
    }

    private String getPlayKey() {
        if (mAdImmersivePoster == null) {
            return "";
        }
        String vid = "";
        if (mAdImmersivePoster.video_info != null) {
            vid = mAdImmersivePoster.video_info.vid;
        }
        // mAdFeedInfo must be set whenever the poster has a vid. For example, vid "abc" with a
        // feed hash of 42 gives "AdFeed_vid=abc42".
        return TextUtils.isEmpty(vid) ? "" : "AdFeed_vid=" + vid + mAdFeedInfo.hashCode();
    }

    @Override
    public void attachPlayer(IQADPlayer player) {
        super.attachPlayer(player);
        // Each attach re-registers the listener and resets display and source through initPlayer.
        initPlayer();
    }

    /**
     * Only stores the player, without the registration and source setup that attachPlayer
     * triggers.
     */
    public void setIQADPlayer(IQADPlayer IQADPlayer) {
        mIQADPlayer = IQADPlayer;
    }

    public void setAdViewController(QAdInteractiveImmersiveViewController adViewController) {
        mAdViewController = adViewController;
    }

    @Override
    public void onPlayerStart(QADVideoData videoData, boolean completed, @Nullable AdPlayerData playerData) {
        // While already PLAYING, the exposure helper, the view controller and the report all skip
        // a duplicate start.
        if (playerStatus == PlayerStatus.PLAYER_STATUS_PLAYING) {
            return;
        }
        if (mController != null) {
            mController.getImmersiveExposureHelp().onPlayerStart();
        }
        if (!isCurrentVideo(playerData)) {
            mVideoPlayCompleted = false;
            mPlayInterrupt = false;
        }
        super.onPlayerStart(videoData, completed, playerData);
        if (mAdViewController != null) {
            mAdViewController.showFinishEndMaskView(false);
            mAdViewController.onPlayerStart();
        }
        // After a pause, the start reports type 3 at the current play time. Otherwise it reports
        // 1, or 8 when either completed or mVideoPlayCompleted is true, with play time 0. For
        // example, completed false after an earlier completion gives 8.
        if (mPlayerPausing) {
            doEventReport(getPlayerVrReportParams(playerData, 3), 3, getCurPlayTime(), 0);
        } else {
            int VRREPORT_TYPE = !completed && !mVideoPlayCompleted ? 1 : 8;
            doEventReport(getPlayerVrReportParams(playerData, VRREPORT_TYPE), VRREPORT_TYPE, 0, 0);
        }
        mPlayerPausing = false;
        playerStatus = PlayerStatus.PLAYER_STATUS_PLAYING;
        mPlayStartTimeStamp = System.currentTimeMillis();
        // The portrait start event is sent only when video data exists.
        if (mQADVideoData != null) {
            QAdDataPortraitManager.getInstance().notifyPlayStart(mQADVideoData.getChannelId(),
                    QAdDataConvertUtilKt.createPortraitPlayEvent(mAdPlayerData, mPlayStartTimeStamp, mAdFeedInfo));
        }
    }

    @Override
    public void onVideoPrepared(QADVideoData videoData) {
        mPlayerPausing = false;
        mPlayInterrupt = false;
        if (mController != null) {
            mController.getImmersiveExposureHelp().onVideoPrepared();
        }

        playerStatus = PlayerStatus.PLAYER_STATUS_PREPARED;
    }

    @Override
    public void onPlayerInterrupt() {
        playerStatus = PlayerStatus.PLAYER_STATUS_PARSED;
        mPlayInterrupt = true;
        if (mAdViewController != null) {
            mAdViewController.showFinishEndMaskView(false);
        }

        // Once completion has been reported, an interrupt sends neither the type 9 report nor a
        // second portrait completion.
        if (mVideoPlayCompleted) {
            return;
        }
        int VRREPORT_TYPE = 9;
        doEventReport(getPlayerVrReportParams(null, VRREPORT_TYPE), VRREPORT_TYPE, getCurPlayTime(), 0);
        if (mQADVideoData != null) {
            QAdDataPortraitManager.getInstance().notifyPlayCompletion(mQADVideoData.getChannelId(),
                    QAdDataConvertUtilKt.createPortraitPlayEvent(mAdPlayerData, mPlayStartTimeStamp, mAdFeedInfo));
        }
    }

    @Override
    public void onPlayerClick() {
        if (mAdViewController != null) {
            mAdViewController.onPlayerClick();
        }
    }

    @Override
    public void onPlayerResume() {
        if (mAdViewController != null) {
            mAdViewController.onPlayerResume();
        }
    }

    @Override
    public void onPlayerPause(QADVideoData videoData) {
        super.onPlayerPause(videoData);
        if (mAdViewController != null) {
            mAdViewController.onPlayerPause();
        }
        // The pausing flag is set even after an interrupt, so the next start still reports type 3.
        mPlayerPausing = true;
        // After an interrupt there is no pause report, and the status stays as the interrupt left
        // it.
        if (mPlayInterrupt) {
            return;
        }
        int VRREPORT_TYPE = 2;
        doEventReport(getPlayerVrReportParams(null, VRREPORT_TYPE), VRREPORT_TYPE, getCurPlayTime(), 0);
        playerStatus = PlayerStatus.PLAYER_STATUS_PARSED;
    }

    @Override
    public void onPlayerCompletion(QADVideoData videoData) {
        super.onPlayerCompletion(videoData);
        mVideoPlayCompleted = true;
        if (mAdViewController != null) {
            // The completion view and end mask appear only for a nonzero delay, while a delay of 0
            // means the loop restarts with no mask. The delay is passed to the view controller
            // either way.
            if (getAutoLoopPlaybackDelayTime() != 0) {
                mAdViewController.onPlayerComplete();
                mAdViewController.showFinishEndMaskView(true);
            }
            mAdViewController.autoLoopPlaybackDelayTime(getAutoLoopPlaybackDelayTime());
        }

        // An interrupted video still sets mVideoPlayCompleted but sends no completion report and
        // never reaches COMPLETE.
        if (mPlayInterrupt) {
            return;
        }

        int VRREPORT_TYPE = 4;
        // The time is capped at the total, so current 15200 with total 15000 reports 15000.
        long playTime = mAdPlayerData == null ? 0 : Math.min(mAdPlayerData.mCurrentTime, mAdPlayerData.mTotalTime);
        doEventReport(getPlayerVrReportParams(null, VRREPORT_TYPE), VRREPORT_TYPE, playTime, 0);
        playerStatus = PlayerStatus.PLAYER_STATUS_COMPLETE;
        if (mQADVideoData != null) {
            QAdDataPortraitManager.getInstance().notifyPlayCompletion(mQADVideoData.getChannelId(),
                    QAdDataConvertUtilKt.createPortraitPlayEvent(mAdPlayerData, mPlayStartTimeStamp, mAdFeedInfo));
        }
    }

    @Override
    public void onPlayerError(int errorCode, String errMsg) {
        super.onPlayerError(errorCode, errMsg);
        if (mAdViewController != null) {
            mAdViewController.showFinishEndMaskView(false);
            mAdViewController.onPlayError();
        }

        int VRREPORT_TYPE = 5;
        // The error code goes in as the fourth report argument.
        doEventReport(getPlayerVrReportParams(null, VRREPORT_TYPE), VRREPORT_TYPE, getCurPlayTime(), errorCode);
        playerStatus = PlayerStatus.PLAYER_STATUS_ERROR;
    }

    @Override
    public void onPlayerProgress(@Nullable QADVideoData videoData, @Nullable AdPlayerData adPlayerData) {
        super.onPlayerProgress(videoData, adPlayerData);
        // Without player data, nothing beyond the base handling is forwarded or reported.
        if (adPlayerData == null)
            return;
        if (mAdViewController != null) {
            mAdViewController.onPlayerProgress(adPlayerData);
        }
        // Progress reports use type 6 with the display time and no extra params.
        doEventReport(null, 6, adPlayerData.mDisplayTime, 0);
    }

    @Nullable
    private QADPlayerData getPlayerData() {
        return mIQADPlayer == null ? null : mIQADPlayer.getPlayerData();
    }

    public void initPlayer() {
        // Without a player this is a no-op, so attach the player before expecting registration.
        if (mIQADPlayer == null) {
            return;
        }

        // The listener is removed before being added, so a second initPlayer on the same player
        // does not rely on how the player treats a duplicate registration.
        mIQADPlayer.unregisterListener(this);
        mIQADPlayer.registerListener(this);
        mIQADPlayer.setDisplay(mAnchorView);
        mIQADPlayer.setDataSource(getQADVideoData());
    }

    /**
     * -1 means no view controller is set, and 0 means loop at once.
     */
    public int getAutoLoopPlaybackDelayTime() {
        if (mAdViewController != null) {
            return mAdViewController.getAutoLoopPlaybackDelayTime();
        } else {
            return -1;
        }
    }

    /**
     * Setting the status back to IDLE lets the next onPlayerStart pass the PLAYING guard. The
     * pause, completion and interrupt flags are left as they were.
     */
    public void updateData(AdFeedInfo adFeedInfo, AdImmersivePoster adImmersivePoster) {
        mAdFeedInfo = adFeedInfo;
        mAdImmersivePoster = adImmersivePoster;
        mQADVideoData = convertQADVideoData();
        playerStatus = PlayerStatus.PLAYER_STATUS_IDLE;
    }
}
