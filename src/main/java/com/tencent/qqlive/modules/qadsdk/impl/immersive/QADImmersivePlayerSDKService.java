/*
 * Connects an ad video player's callbacks to ad event reporting and to an optional interactive
 * view controller for one immersive ad. updateData stores the feed info and poster, builds the
 * video data, and then passes itself, the display view and that data to the player. For that
 * reason, setIQADPlayer and setAdViewController must be called before it. Each player callback
 * updates the shared pausing, interrupted and completed flags and playerStatus. Those values
 * decide which event code goes to FeedAdReport and whether a report is skipped. isPlayEnable
 * always returns false.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADPlayerData;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.immersivead.QAdInteractiveImmersiveViewController;
import com.tencent.qqlive.modules.qadsdk.impl.QADPlayerSDKService;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;

import java.util.Map;

public class QADImmersivePlayerSDKService extends QADPlayerSDKService<QADImmersiveController>
                                          implements IQADPlayerListener {

    /**
     * Passed to every FeedAdReport call; getPlayKey calls hashCode on it, so it must be non-null
     * whenever the poster carries a non-empty vid.
     */
    private AdFeedInfo mAdFeedInfo;
    @Nullable
    private AdImmersivePoster mAdImmersivePoster;
    /**
     * 沉浸式广告视频播放控制器
     */
    @Nullable
    private IQADPlayer mIQADPlayer;
    /**
     * Latest snapshot from onPlayerProgress or onPlayerStart; it supplies the current play time,
     * the completion time and the fallback report parameters.
     */
    private AdPlayerData mAdPlayerData;

    @Nullable
    private QAdInteractiveImmersiveViewController mAdViewController;
    /**
     * 视频是否暂停中
     */
    private boolean mPlayerPausing;
    /**
     * 视频是否被打断播放
     */
    private boolean mPlayInterrupt;
    /**
     * 视频是否播放完成
     */
    private boolean mVideoPlayCompleted;

    /**
     * Read only by onPlayerStart, which drops a second start while the status is PLAYING.
     */
    private PlayerStatus playerStatus = PlayerStatus.PLAYER_STATUS_IDLE;

    public QADImmersivePlayerSDKService(@NonNull QADImmersiveController controller) {
        super(controller);
    }

    @Override
    public boolean isPlayEnable() {
        return false;
    }

    public void setAdViewController(@Nullable QAdInteractiveImmersiveViewController adViewController) {
        mAdViewController = adViewController;
    }

    public void setIQADPlayer(@Nullable IQADPlayer IQADPlayer) {
        mIQADPlayer = IQADPlayer;
    }

    public void updateData(AdFeedInfo adFeedInfo, AdImmersivePoster adImmersivePoster) {
        mAdFeedInfo = adFeedInfo;
        mAdImmersivePoster = adImmersivePoster;
        // Built before initPlayer because initPlayer hands getQADVideoData() to the player as its
        // data source; it is null when the poster or its vid is missing.
        mQADVideoData = convertQADVideoData();
        setQADPlayerListener(this);
        initPlayer();
        // Reset after init so the first onPlayerStart for the new data is not dropped as a repeat.
        playerStatus = PlayerStatus.PLAYER_STATUS_IDLE;
    }

    @Override
    public void onPlayerProgress(QADVideoData qadVideoData, AdPlayerData adPlayerData) {
        // A null snapshot is ignored, so mAdPlayerData keeps its last valid value.
        if (adPlayerData == null) {
            return;
        }
        mAdPlayerData = adPlayerData;
        if (mAdViewController != null) {
            mAdViewController.onPlayerProgress(mAdPlayerData);
        }
        FeedAdReport.onEventReport(mAdFeedInfo, 6,
                adPlayerData.mDisplayTime, 0, 0, null);
    }

    @Override
    public void reLoadPage() {
        // 沉浸式不涉及。占位实现
    }

    @Override
    public void onPlayerClick() {
        if (mAdViewController != null) {
            mAdViewController.onPlayerClick();
        }
    }

    @Override
    public void onVideoPrepared(QADVideoData qadVideoData) {
        // A fresh prepare clears the pause and interrupt flags, so the next start is reported as a
        // first play (1) or replay (8) rather than a resume (3).
        mPlayerPausing = false;
        mPlayInterrupt = false;
        if (mController != null) {
            mController.getImmersiveExposureHelp().onVideoPrepared();
        }

        playerStatus = PlayerStatus.PLAYER_STATUS_PREPARED;
    }

    @Override
    public void onPlayerCompletion(QADVideoData qadVideoData) {
        mVideoPlayCompleted = true;
        if (mAdViewController != null) {
            // The delay is 0 for looping and -1 when there is no view controller, so only a
            // positive delay reaches here with a controller; for example, a delay of 3 shows the
            // end mask, while 0 loops without it.
            if (getAutoLoopPlaybackDelayTime() != 0) {
                // 非循环播放时展示播放结束遮罩
                mAdViewController.onPlayerComplete();
                mAdViewController.showFinishEndMaskView(true);
            }
            mAdViewController.autoLoopPlaybackDelayTime(getAutoLoopPlaybackDelayTime());
        }
        // The delay is handed to the controller even when the completion report below is skipped
        // after an interruption.
        if (mPlayInterrupt) {
            return;
        }
        Map<String, Object> vrUDFAdKvParams = getPlayerVrReportParams(null, 4);

        long completeTime = 0;
        if (mAdPlayerData != null) {
            // Clamps the reported time to the duration; for example, current 15200 and total 15000
            // report 15000.
            completeTime = Math.min(mAdPlayerData.mCurrentTime, mAdPlayerData.mTotalTime);
        }
        FeedAdReport.onEventReport(mAdFeedInfo,
                4,
                completeTime, 0, 0, null, vrUDFAdKvParams);

        playerStatus = PlayerStatus.PLAYER_STATUS_COMPLETE;
    }

    @Override
    public void onPlayerPause(QADVideoData qadVideoData) {
        if (mAdViewController != null) {
            mAdViewController.onPlayerPause();
        }
        // Set before the interrupt check, so a later start still reports a resume even when this
        // pause was not reported.
        mPlayerPausing = true;
        if (mPlayInterrupt) {
            return;
        }
        Map<String, Object> vrUDFAdKvParams = getPlayerVrReportParams(null, 2);

        FeedAdReport.onEventReport(mAdFeedInfo, 2,
                getCurPlayTime(), 0, 0, null, vrUDFAdKvParams);

        // Skipped after an interruption, because onPlayerInterrupt has already set this status.
        playerStatus = PlayerStatus.PLAYER_STATUS_PARSED;
    }

    @Override
    public void onPlayerInterrupt() {
        // 播放中被打断上报
        playerStatus = PlayerStatus.PLAYER_STATUS_PARSED;

        // Makes the later pause and completion callbacks return without reporting.
        mPlayInterrupt = true;
        if (mAdViewController != null) {
            mAdViewController.showFinishEndMaskView(false);
        }

        // An interruption after playback has finished is not reported.
        if (mVideoPlayCompleted) {
            return;
        }
        Map<String, Object> vrUDFAdKvParams = getPlayerVrReportParams(null, 9);

        FeedAdReport.onEventReport(mAdFeedInfo,
                9,
                getCurPlayTime(), 0, 0, null, vrUDFAdKvParams);
    }

    @Override
    public void onPlayerStart(QADVideoData qadVideoData, boolean isCompletionPlay,
                              AdPlayerData adPlayerData) {
        // Repeated start callbacks while playing send no second report.
        if (playerStatus == PlayerStatus.PLAYER_STATUS_PLAYING) {
            // 重复调用
            return;
        }

        // 非当前视频，则需要重置播放信息
        boolean videoPlayed = isCurrentVideo(adPlayerData);
        // The videoPlayed check above compares against the previous snapshot, so this overwrite
        // must stay after it.
        mAdPlayerData = adPlayerData;
        if (mController != null) {
            mController.getImmersiveExposureHelp().onPlayerStart();
        }

        // A different vid, or no earlier snapshot, clears the completed and interrupted flags; the
        // same vid keeps them, so restarting a finished video reports a replay.
        if (!videoPlayed) {
            mVideoPlayCompleted = false;
            mPlayInterrupt = false;
        }

        if (mAdViewController != null) {
            mAdViewController.showFinishEndMaskView(false);
            mAdViewController.onPlayerStart();
        }

        // A start after a pause counts as a resume and reports the current display time.
        if (mPlayerPausing) {
            // 继续播放
            Map<String, Object> vrUDFAdKvParams = getPlayerVrReportParams(adPlayerData, 3);
            FeedAdReport.onEventReport(mAdFeedInfo,
                    3,
                    getCurPlayTime(), 0, 0, null, vrUDFAdKvParams);

        } else {
            int evenType;
            // For example, restarting the same vid after completion gives 8, and a fresh vid with
            // no completion flag gives 1; both report time 0.
            if (isCompletionPlay || mVideoPlayCompleted) {
                // 重新播放
                evenType = 8;
            } else {
                evenType = 1;
            }
            Map<String, Object> vrUDFAdKvParams = getPlayerVrReportParams(adPlayerData, evenType);

            FeedAdReport.onEventReport(mAdFeedInfo, evenType,
                    0, 0, 0, null, vrUDFAdKvParams);
        }

        // Cleared after the report so the next start is not taken as a resume.
        mPlayerPausing = false;
        playerStatus = PlayerStatus.PLAYER_STATUS_PLAYING;
    }

    @Override
    public void onPlayerReset() {
        // 占位实现
    }

    @Override
    public void onPlayerResume() {
        // 占位实现
    }

    @Override
    public void updatePlayerStatus(int playerStatus) {
        // 占位实现
    }

    /**
     * 沉浸式场景单独回调出来静音状态的变化
     * @param isMute
     */
    @Override
    public void onMuteStateChange(boolean isMute) {
        // 占位实现
    }

    @Override
    public void onPlayerCreated(QADPlayerData adPlayerData) {
        // 占位实现
    }

    @Override
    public void onPlayerError(int code, @Nullable String errMessage) {
        if (mAdViewController != null) {
            mAdViewController.showFinishEndMaskView(false);
            mAdViewController.onPlayError();
        }
        // Errors are reported whatever the interrupt and completion flags are, with the error code
        // passed as an extra report argument.
        Map<String, Object> vrUDFAdKvParams = getPlayerVrReportParams(null, 5);

        FeedAdReport.onEventReport(mAdFeedInfo, 5,
                getCurPlayTime(), code, 0, null, vrUDFAdKvParams);
        playerStatus = PlayerStatus.PLAYER_STATUS_ERROR;
    }

    /**
     * 返回控件bean
     */
    @Nullable
    private QADVideoData convertQADVideoData() {
        // Returning null means the player receives null as its data source in initPlayer.
        if (mAdImmersivePoster == null) {
            return null;
        }
        String vid = (mAdImmersivePoster.video_info != null) ? mAdImmersivePoster.video_info.vid : "";
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        QADVideoData qadVideoData = new QADVideoData();
        qadVideoData.mPlayKey = getPlayKey();
        qadVideoData.setVid(vid);
        qadVideoData.setAutoPlay(true);
        qadVideoData.setImageUrl((mAdImmersivePoster.poster != null) ? mAdImmersivePoster.poster.image_url : "");
        // Looping is on only when the delay is 0; with no view controller the delay is -1, so
        // looping is off.
        qadVideoData.mConfig.putBoolean("isLoopPlayBack", getAutoLoopPlaybackDelayTime() == 0);
        return qadVideoData;
    }

    private void initPlayer() {
        // A player set after updateData is not set up until updateData runs again.
        if (mIQADPlayer == null) {
            return;
        }
        // 播放器初始化，先注销再注册，保证每个回调只有一次。
        mIQADPlayer.unregisterListener(this);
        mIQADPlayer.registerListener(this);
        // mPlayDisplayView is the inherited display target; it is passed as it stands, null
        // included.
        mIQADPlayer.setDisplay(mPlayDisplayView);
        mIQADPlayer.setDataSource(getQADVideoData());
    }

    /**
     * 以vid与AdFeedInfo.hashcode拼接为播放Key
     */
    private String getPlayKey() {
        if (mAdImmersivePoster == null) {
            return "";
        }
        String vid = (mAdImmersivePoster.video_info != null) ? mAdImmersivePoster.video_info.vid : "";
        // For example, vid "abc" with a feed hashCode of 123 gives "AdFeed_vid=abc123"; an empty
        // vid gives "".
        return !TextUtils.isEmpty(vid) ? ("AdFeed_vid=" + vid + mAdFeedInfo.hashCode()) : "";
    }

    private long getCurPlayTime() {
        // Falls back to 0 before any progress or start snapshot exists.
        return mAdPlayerData == null ? 0L : mAdPlayerData.mDisplayTime;
    }

    /**
     * Read from the view controller on every call, so completion uses the current value rather
     * than the one seen in updateData.
     */
    public int getAutoLoopPlaybackDelayTime() {
        // 0 循环播放
        // -1 无视图控制器
        if (mAdViewController != null) {
            return mAdViewController.getAutoLoopPlaybackDelayTime();
        }
        return -1;
    }

    private boolean isCurrentVideo(AdPlayerData vipAdPlayerData) {
        // Any missing snapshot or vid counts as a different video, so the first start always
        // resets the completed and interrupted flags.
        if (mAdPlayerData != null && vipAdPlayerData != null && mAdPlayerData.mAdVid != null) {
            return mAdPlayerData.mAdVid.equals(vipAdPlayerData.mAdVid);
        } else
            return false;
    }

    @Nullable
    private QADPlayerData getPlayerData() {
        return mIQADPlayer == null ? null : mIQADPlayer.getPlayerData();
    }

    /**
     * onPlayerStart passes its fresh snapshot directly, while the other callbacks pass null; the
     * type argument is the same event code that is reported, and the result is null when no
     * snapshot can be found.
     */
    @Nullable
    private Map<String, Object> getPlayerVrReportParams(AdPlayerData data,
                                                       int vrUdfKVReportSDKType) {
        // 未传入，则尝试从播放器控制层取，如果为空，则从上一次的赋值中取
        AdPlayerData adPlayerData = data;
        if (adPlayerData == null) {
            QADPlayerData qadPlayerData = getPlayerData();
            if (qadPlayerData != null) {
                adPlayerData = qadPlayerData.mAdPlayerData;
            }
            if (adPlayerData == null) {
                adPlayerData = mAdPlayerData;
            }
        }
        if (adPlayerData != null) {
            return adPlayerData.getVrUdfKv(vrUdfKVReportSDKType);
        }
        return null;
    }
}
