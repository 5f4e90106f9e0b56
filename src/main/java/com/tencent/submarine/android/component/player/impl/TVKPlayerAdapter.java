/*
 * Adapts a TVK media player to the app's Player interface. Commands such as load, play, pause,
 * seek, definition switch and view binding are forwarded to the wrapped ITVKMediaPlayer. Its
 * callbacks become updates on a PlayerStatusHolder and PlayerMessage broadcasts to registered
 * consumers. loadVideo raises a loading flag; a startPlay call made before the prepared callback
 * only records playWhenPrepared, and that callback then starts playback. While video plays, a
 * single-thread scheduler ticks every 500 ms on the main handler to publish progress and buffer
 * and to stop at the preview limit set by PreviewChecker. Seeks are ignored while loading, and
 * progress ticks are suppressed from a seek until 200 ms after it completes.
 */
package com.tencent.submarine.android.component.player.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerCaptureImageListener;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.PlayerLogoPositionInfo;
import com.tencent.submarine.android.component.player.api.PlayerMessage;
import com.tencent.submarine.android.component.player.api.PlayerStatusHolder;
import com.tencent.submarine.android.component.player.api.PreloadInterface;
import com.tencent.submarine.android.component.player.api.PreviewInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.android.component.player.trace.PlayerTracer;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.rmonitor.launch.reporter.LaunchStepReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TVKPlayerAdapter implements Player {
    /**
     * Static, so the launch step below is reported only once per process, by the first adapter
     * whose loadVideo gets past the network check.
     */
    private static boolean sOpenMediaPlayer;
    private static final String TAG = "TVKPlayerAdapter";

    private static final int PREVIEW_RESERVED_TIME_MS = 3000;
    private static final String FEEDS_PLAY_ERROR_FROM = "feeds_play_error_from";

    private static final String FEEDS_PLAY_SOURCE = "feeds_play_source";
    private final Context context;

    public ITVKMediaPlayer mediaPlayer;
    private final PreloadController currentVidPreloadController;
    private final PreloadController nextVidPreloadController;
    private final ListenerMgr<Consumer<PlayerMessage>> listenerMgr;
    @NonNull
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final TVKAdController tvkAdController;
    @Nullable
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Skip-start position of the last loaded video; -1 until the first load. The preview-end
     * checks treat a position equal to it as the initial load position rather than an overrun.
     */
    private long firstLoadPos = -1;
    private final TVKPlayerEventConverter tvkPlayerEventConverter = new TVKPlayerEventConverter();
    /**
     * Volatile because the info listener writes it and getFlowId may read it from another thread.
     */
    private volatile String flowId;
    private final PlayerFlags playerFlags = new PlayerFlags();
    /**
     * 0 means no seek is pending, Long.MAX_VALUE means a seek is in flight, and any other value is
     * the wall-clock millisecond time the last seek completed.
     */
    private long seekCompleteTime;
    public static final int ELAPSE_AFTER_SEEK = 200;
    private VideoInfo videoInfo;
    @NonNull
    private PlayerStatusHolder statusHolder;
    private ITVKVideoViewBase mTVKVideoViewBase;
    private PlayerLayerType viewType;
    /**
     * Guards bind and unbind so that each only acts on a real state change; rebinding hands back
     * the view stored in mTVKVideoViewBase.
     */
    private boolean isUnbindVideoView; //PlayerVideoView是否已解绑

    public TVKPlayerAdapter(Context context, ITVKMediaPlayer mediaPlayer, PlayerLayerType viewType) {
        this(context, mediaPlayer, viewType, new PlayerStatusHolderImpl());
    }

    public TVKPlayerAdapter(Context context, ITVKMediaPlayer mediaPlayer, PlayerLayerType viewType, @NonNull PlayerStatusHolder statusHolder) {
        this.mediaPlayer = mediaPlayer;
        this.context = context;
        this.statusHolder = statusHolder;
        // The ad controller is built before initPlayerListener because that method ends by calling
        // into it; reversing the order would dereference a null field. The listener fields
        // declared further down are field initializers, so they are already set when this body
        // runs.
        this.tvkAdController = new TVKAdController(mediaPlayer, playerFlags, this);
        listenerMgr = new ListenerMgr<>();
        initPlayerListener();
        nextVidPreloadController = new PreloadController();
        currentVidPreloadController = new PreloadController();
        this.viewType = viewType;
        // Starts from whatever view the player already owns; useSurfaceView and useTextureView
        // later replace it.
        this.mTVKVideoViewBase = mediaPlayer.getVideoView();
    }

    @Override
    public void accurateSeekTo(int pos) {
        QQLiveLog.d(TAG, "accurate Seeking");
        // Seeks are ignored until the prepared callback clears the loading flag.
        if (playerFlags.isLoadingVideo()) {
            return;
        }
        // Opens the progress-suppression window so that timer ticks do not report the old position
        // until the seek has completed and 200 ms have passed.
        seekCompleteTime = Long.MAX_VALUE;
        // Outside the preview window, the target is clamped to the allowed range and the clamped
        // value is published at once on the calling thread, unlike seekTo, which posts it.
        if (previewChecker != null && !previewChecker.isValid(pos)) {
            notifyIfExceedStart(pos);
            pos = (int) previewChecker.getFilterPosition(pos);
            statusHolder.setPlayProgress(pos);
        }
        mediaPlayer.seekToAccuratePos(pos);
    }

    @Override
    public void becomeActive() {
        isActive = true;
        // Preloading is the inverse of being active: an active adapter sends 0 and a deactivated
        // one sends 1.
        setPreloadTask(false);
    }

    @Override
    public void becomeDeactivate() {
        isActive = false;
        setPreloadTask(true);
        // Deactivation also closes any pause ad.
        tvkAdController.closePauseAd(this);
    }

    @Override
    public void bindPlayerVideoView() {
        QQLiveLog.i(TAG, "bindPlayerVideoView isUnbindVideoView:" + isUnbindVideoView);
        if (isUnbindVideoView) {
            isUnbindVideoView = false;
            mediaPlayer.updatePlayerVideoView(mTVKVideoViewBase);
        }
    }

    @Override
    public int captureImageInTime(int msec, int type, PlayerCaptureImageListener listener) {
        if (mediaPlayer != null) {
            // Stores the listener that the capture callbacks read. A later call replaces it, so
            // only the most recent caller receives results.
            this.captureImageListener = listener;
            try {
                return mediaPlayer.captureImageInTime(msec, type);
            } catch (Exception ex) {
                // Any exception from the player and a null player both yield -1, so a caller
                // cannot tell them apart.
                return -1;
            }
        }
        return -1;
    }

    @Override
    public void closePauseAd() {
        if (tvkAdController != null) {
            tvkAdController.closePauseAd(this);
        }
    }

    @Override
    public void detachUi() {
        QQLiveLog.i(TAG, "detachUi " + this);
        unbindPlayerVideoView();
        stopTimer();
    }

    @Override
    public long getCurrentPos() {
        return mediaPlayer.getCurrentPosition();
    }

    @Nullable
    @Override
    public PreloadInterface getCurrentVidPreloadInterface() {
        return currentVidPreloadController;
    }

    @Override
    public int getDownloadSpeed(int defaultValue) {
        return mediaPlayer.getDownloadSpeed(defaultValue);
    }

    public String getFeedsPlaySource() {
        // Returns an empty string, never null, when there is no video, no report entry or no
        // value.
        if (videoInfo == null) {
            QQLiveLog.i(TAG, "getFeedsPlaySource videoInfo null");
            return "";
        }
        Map<String, String> reportMap = videoInfo.getReportMap();
        // The report map is dereferenced directly, so getReportMap must not return null here.
        if (reportMap.isEmpty()) {
            QQLiveLog.i(TAG, "getFeedsPlaySource reportMap empty");
            return "";
        }
        String feedsPlayErrorFrom = reportMap.get(FEEDS_PLAY_ERROR_FROM);
        // The error-origin entry takes precedence over the play-source entry whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(feedsPlayErrorFrom)) {
            return feedsPlayErrorFrom;
        }
        String feedsPlaySource = reportMap.get(FEEDS_PLAY_SOURCE);
        return feedsPlaySource == null ? "" : feedsPlaySource;
    }

    @Override
    public String getFlowId() {
        return flowId;
    }

    @Nullable
    @Override
    public PreloadInterface getNextVidPreloadInterface() {
        return nextVidPreloadController;
    }

    @Override
    public PlayerStatusHolder getPlayerStatusHolder() {
        return statusHolder;
    }

    @Override
    public View getPlayerView() {
        // Assumes the TVK view implementation is an Android View; otherwise the cast throws.
        return (View) mTVKVideoViewBase;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return statusHolder.getVideoInfo();
    }

    @Override
    public boolean isPlayingVideo() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public boolean isUsingSurfaceView() {
        return PlayerLayerType.SURFACE_VIEW == viewType;
    }

    @Override
    public void loadVideo(@NonNull VideoInfo videoInfo) {
        QQLiveLog.i(TAG, "loadVideo begin " + this);
        // A fresh default checker replaces any preview limits from the previous video, and the
        // net-info callback installs real limits if the new video is a preview.
        previewChecker = new PreviewChecker();
        statusHolder.setPreviewInfo(null);
        firstLoadPos = videoInfo.getVideoSkipStart();
        // The definition is kept only for an offline video that already has one. In every other
        // case a definition preloaded for the same vid is preferred.
        if (videoInfo.getPlayType() != PlayType.OFFLINE || videoInfo.getCurrentDefinition() == null) {
            setProperDefinition(videoInfo);
        }
        this.videoInfo = videoInfo;
        // Clears head and tail skip values still pending from the previous video so that the
        // prepared callback does not apply them to this one.
        skipMap = null;
        playerFlags.setPlayWhenPrepared(false);
        // Set before stopPlay and before opening, so startPlay and seek calls that arrive before
        // the prepared callback are deferred or ignored.
        playerFlags.setLoadingVideo(true);
        PlayerTracer.trace("PlayerTrace_Main_MediaPlayer", videoInfo.getVid(), "start load video");
        // stopPlay also resets playWhenPrepared and the seek timestamp through resetFlags.
        stopPlay();
        TVKUserInfo userInfo = TVKInfoFactory.createUserInfo();
        TVKPlayerVideoInfo tvkPlayerVideoInfo = TVKInfoFactory.createInfo(videoInfo, true);
        tvkPlayerVideoInfo.setExtraObject(getPlayerView());
        nextVidPreloadController.stopPreloadTask();
        QQLiveLog.i(TAG, "openMediaPlayer cid=" + videoInfo.getCid() + ",vid=" + videoInfo.getVid());
        // With the toggle on, no network and a non-offline play type, this publishes an error and
        // returns without opening the player. The loading flag stays set, so startPlay only defers
        // and seeks are ignored.
        if (TabManagerHelper.isToggleOn("toggle_show_error_when_no_network") && !NetworkUtil.isNetworkActive() && videoInfo.getPlayType() != PlayType.OFFLINE) {
            QQLiveLog.i(TAG, "loadVideo network disconnect");
            statusHolder.setVideoInfo(videoInfo);
            statusHolder.setShareInfo(videoInfo.getShareInfo());
            PlayerErrorInfo errorInfo = new PlayerErrorInfo(200, 111013, getFeedsPlaySource());
            statusHolder.setPlayerErrorInfo(errorInfo);
            return;
        }
        if (!sOpenMediaPlayer) {
            sOpenMediaPlayer = true;
            LaunchStepReporter.reportLaunchStep(9400);
        }
        // Must run before resetPrePlayInfo, because getStartPosition reads the pre-play flag that
        // the next call clears.
        long startPos = getStartPosition(videoInfo);
        resetPrePlayInfo(videoInfo);
        if (!ToggleConfigCache.INSTANCE.isToggleOn("toggle_dynamic_logo")) {
            mediaPlayer.onRealTimeInfoChange(12, false);
        }
        // Expects a non-null current definition at this point; its matched name selects the
        // stream.
        mediaPlayer.openMediaPlayer(context, userInfo, tvkPlayerVideoInfo, videoInfo.getCurrentDefinition().getMatchedName(), startPos, videoInfo.getVideoSkipEnd());
        statusHolder.setVideoInfo(videoInfo);
        statusHolder.setShareInfo(videoInfo.getShareInfo());
        mediaPlayer.setLoopback(videoInfo.isLoopPlay());
        // The ad controller gets the same start position that was handed to the player.
        tvkAdController.informAdControllerStartPosition(startPos, this);
        statusHolder.setPlayerErrorInfo(null);
        if (tvkPlayerVideoInfo.getAsset() != null && tvkPlayerVideoInfo.getAsset().getAssetType() == 3) {
            QQLiveLog.i(TAG, "loadVideo use xml");
        }
        // Applies the preload state again for the newly opened video. The prepared callback does
        // this a second time.
        setPreloadTask(!isActive);
    }

    @Override
    public boolean onTouchEvent(@NonNull View view, MotionEvent event) {
        return mediaPlayer != null && mediaPlayer.onTouchEvent(view, event);
    }

    @Override
    public void pauseDownload() {
        mediaPlayer.pauseDownload();
    }

    @Override
    public void pausePlay() {
        pausePlay(false);
    }

    @Override
    public void pausePlay(boolean isEnterBackground) {
        playerFlags.setPlayWhenPrepared(false);
        // The background flag is set on every pause, including an ordinary one; only startPlay
        // clears it.
        playerFlags.setBackground(true);
        onVideoPause(isEnterBackground);
        QQLiveLog.i(TAG, "pause play " + this);
    }

    @Override
    public void registerPlayerMsgConsumer(@NonNull Consumer<PlayerMessage> consumer) {
        listenerMgr.register(consumer);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            // Removes the same listener instance that was added, which is why it is kept in a
            // field.
            mediaPlayer.removePlayerEventListener(tvkPlayerEventListener);
            mediaPlayer.release();
        }
        // After shutdown, scheduling a new timer tick would be rejected by the executor, so
        // release must be the last call on this adapter.
        executor.shutdown();
    }

    @Override
    public void restartPlay() {
        statusHolder.setIsBuffering(false);
        // Reloads the video held in the videoInfo field. startPlay then only marks
        // playWhenPrepared, because loadVideo has just set the loading flag.
        loadVideo(videoInfo);
        startPlay();
    }

    @Override
    public void resumeDownload() {
        mediaPlayer.resumeDownload();
    }

    @Override
    public void saveReport() {
        if (mediaPlayer != null) {
            mediaPlayer.saveReport();
        }
    }

    @Override
    public void seekTo(int position) {
        QQLiveLog.d(TAG, "Seeking");
        if (playerFlags.isLoadingVideo()) {
            return;
        }
        seekCompleteTime = Long.MAX_VALUE;
        if (previewChecker != null && !previewChecker.isValid(position)) {
            notifyIfExceedStart(position);
            position = (int) previewChecker.getFilterPosition(position);
            int finalPosition = position;
            // Clamped progress is posted to the main handler here, unlike accurateSeekTo, which
            // sets it directly.
            HandlerUtils.post(() -> statusHolder.setPlayProgress(finalPosition));
        }
        mediaPlayer.seekTo(position);
    }

    @Override
    public void setPlaySpeedRatio(float speed) {
        try {
            mediaPlayer.setPlaySpeedRatio(speed);
            // The speed is recorded in the status holder only if the player accepted it without
            // throwing.
            statusHolder.setSpeed(speed);
        } catch (Exception ex) {
            PlayerTracer.throwOrTrace("PlayerTrace_Main_MediaPlayer", "", "switchSpeed error, current state");
        }
    }

    @Override
    public void setPlayerStatusHolder(@NonNull PlayerStatusHolder playerStatusHolder) {
        this.statusHolder = playerStatusHolder;
    }

    @Override
    public void skipHeadAndTail(long skipStart, long skipOffset) {
        // The map is kept after sending so that the prepared callback can send it once more and
        // then drop it; loadVideo discards it for a new video.
        skipMap = new HashMap<>();
        skipMap.put(1, skipStart);
        skipMap.put(2, skipOffset);
        try {
            mediaPlayer.onRealTimeInfoChange(6, skipMap);
        } catch (Exception ex) {
            QQLiveLog.e(TAG, "skipHeadAndTail Exception=" + ex);
        }
    }

    @Override
    public void startPlay() {
        playerFlags.setBackground(false);
        // Before preparation, this only records the wish to play; the prepared listener calls
        // startPlayer later.
        if (playerFlags.isLoadingVideo()) {
            playerFlags.setPlayWhenPrepared(true);
            QQLiveLog.i(TAG, "start play before ready " + this);
            return;
        }
        long curPos = mediaPlayer.getCurrentPosition();
        QQLiveLog.i(TAG, "start play " + this + "," + "curPos=" + curPos);
        // Starting at or past the preview end pauses and shows the preview prompt. The exception
        // is the initial load position, which jumps back to the preview start and plays.
        if (previewChecker != null && previewChecker.isExceedEnd(curPos)) {
            if (curPos != firstLoadPos) {
                pausePlay();
                statusHolder.setPreviewInfo(new PreviewInfo());
            } else {
                mediaPlayer.seekTo((int) previewChecker.getStartTime());
                startPlayer(mediaPlayer);
            }
        } else {
            startPlayer(mediaPlayer);
        }
        // Runs after every non-deferred start attempt, including the branch that pauses for the
        // preview.
        tvkAdController.setAdClickable(this);
    }

    @Override
    public void stopPlay() {
        resetFlags();
        mediaPlayer.stop();
        QQLiveLog.i(TAG, "stop play " + this);
    }

    @Override
    public boolean switchDefinition(@NonNull DefinitionBean definition) {
        videoInfo.setCurrentDefinition(definition);
        if (videoInfo.getPlayType() == PlayType.OFFLINE) {
            videoInfo.setPlayType(PlayType.ONLINE_VOD);
        }
        TVKPlayerVideoInfo info = TVKInfoFactory.createRegularInfo(videoInfo, false);
        info.addExtraRequestParamsMap("defnsrc", String.valueOf(2));
        TVKUserInfo userInfo = TVKInfoFactory.createUserInfo();
        String matchedName = definition.getMatchedName();
        // A player that is neither stopped nor preparing switches definition in place. Otherwise
        // the definition is switched by reopening.
        if (!PlayerStatus.STATUS_STOPPED.equals(statusHolder.getPlayerStatus()) && !PlayerStatus.STATUS_PREPARING.equals(statusHolder.getPlayerStatus())) {
            try {
                mediaPlayer.switchDefinition(userInfo, info, matchedName);
            } catch (Exception ex) {
                PlayerTracer.throwOrTrace("PlayerTrace_Main_MediaPlayer", videoInfo.getVid(), "switchDefinition error, current state : " + getPlayerStatusHolder().getPlayerStatus());
            }
        } else {
            try {
                mediaPlayer.switchDefinitionWithReopen(userInfo, info, matchedName);
            } catch (Exception ex) {
                PlayerTracer.throwOrTrace("PlayerTrace_Main_MediaPlayer", videoInfo.getVid(), "switchDefinition error, current state : " + getPlayerStatusHolder().getPlayerStatus());
            }
        }
        // Returns true even when either switch call throws.
        return true;
    }

    @Override
    public void unbindPlayerVideoView() {
        QQLiveLog.i(TAG, "unbindPlayerVideoView isUnbindVideoView:" + isUnbindVideoView);
        // Only the first unbind detaches the view; repeated calls do nothing until
        // bindPlayerVideoView runs.
        if (!isUnbindVideoView) {
            isUnbindVideoView = true;
            mediaPlayer.updatePlayerVideoView(null);
            QQLiveLog.i(TAG, "unbindPlayerVideoView viewType:" + viewType);
        }
    }

    @Override
    public void unregisterPlayerMsgConsumer(@NonNull Consumer<PlayerMessage> consumer) {
        listenerMgr.unregister(consumer);
    }

    @Override
    public void useSurfaceView() {
        if (mediaPlayer == null) {
            return;
        }
        QQLiveLog.d(TAG, "useSurfaceView mTVKVideoViewBase:" + mTVKVideoViewBase);
        // The newly created view is handed to the player, and the player's current view is then
        // read back rather than assuming it is the one passed in.
        ITVKVideoViewBase tvkVideoView = TVKComponentFactory.getInstance().createVideoView(context, PlayerLayerType.SURFACE_VIEW);
        mediaPlayer.updatePlayerVideoView(tvkVideoView);
        mTVKVideoViewBase = mediaPlayer.getVideoView();
        QQLiveLog.d(TAG, "useSurfaceView createVideoView mTVKVideoViewBase:" + mTVKVideoViewBase);
        viewType = PlayerLayerType.SURFACE_VIEW;
    }

    @Override
    public void useTextureView() {
        if (mediaPlayer == null) {
            return;
        }
        QQLiveLog.d(TAG, "useTextureView mTVKVideoViewBase:" + mTVKVideoViewBase);
        ITVKVideoViewBase tvkVideoView = TVKComponentFactory.getInstance().createVideoView(context, PlayerLayerType.TEXTURE_VIEW);
        mediaPlayer.updatePlayerVideoView(tvkVideoView);
        mTVKVideoViewBase = mediaPlayer.getVideoView();
        QQLiveLog.d(TAG, "useTextureView createVideoView mTVKVideoViewBase:" + mTVKVideoViewBase);
        viewType = PlayerLayerType.TEXTURE_VIEW;
    }

    /**
     * Returns true when no seek is pending or the last seek finished more than ELAPSE_AFTER_SEEK
     * (200 ms) ago. While a seek is in flight, now minus Long.MAX_VALUE is negative, so it returns
     * false. For example, a seek completing at 1000 followed by a check at 1250 gives 250 > 200,
     * which resets the field to 0 and returns true.
     */
    private boolean isSeekCompleteAfterOneSecond() {
        if (seekCompleteTime != 0 && System.currentTimeMillis() - seekCompleteTime > ELAPSE_AFTER_SEEK) {
            seekCompleteTime = 0;
        }
        return seekCompleteTime == 0;
    }

    private PlayerCaptureImageListener captureImageListener;

    private void onAdEventCallback(TVKAdController.AdEventInfo info) {
        if (info == null) {
            return;
        }
        // Each ad event type maps to one fixed PlayerMessage code, carrying the event's param
        // where it has one; other types are dropped.
        switch (info.getType()) {
            case SHOW_RETAIN_DIALOG:
                listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(3, info)));
                break;
            case SKIP_MID_AD:
                listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(4)));
                break;
            case UNLOCK_TIPS:
                listenerMgr.startNotify(new ListenerMgr.INotifyCallback<Consumer<PlayerMessage>>() {
                    @Override
                    public void onNotify(Consumer<PlayerMessage> consumer) {
                        consumer.accept(new PlayerMessage(13, info.getParam()));
                    }
                });
                break;
            case UNLOCK_PANEL:
                listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(14, info.getParam())));
                break;
            case UNLOCK_PLAY:
                listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(15, info.getParam())));
                break;
            case SPLIT_INIT:
                listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(16, info.getParam())));
                break;
            default:
                break;
        }
    }

    private boolean onError(ITVKMediaPlayer player, @Nullable TVKError error) {
        // Stops playback first, which also clears playWhenPrepared, before the error is published.
        stopPlay();
        String playSource = getFeedsPlaySource();
        if (error == null) {
            QQLiveLog.e(TAG, "onError, tvkError = null");
            // A null error is reported with fixed module and code values so that listeners still
            // receive an error object.
            PlayerErrorInfo errorInfo = new PlayerErrorInfo(200, 111014, playSource);
            statusHolder.setPlayerErrorInfo(errorInfo);
            return false;
        }
        QQLiveLog.e(TAG, "onError:model=" + error.getErrorModule() + ",errorCode=" + error.getMainErrorCode() + ",feedsPlaySource=" + playSource);
        PlayerErrorInfo errorInfo = new PlayerErrorInfo(error.getErrorModule(), error.getMainErrorCode(), playSource);
        statusHolder.setPlayerErrorInfo(errorInfo);
        // Both paths return false to the player's error callback.
        return false;
    }

    private void onPlayerEvent(ITVKMediaPlayer player, ITVKPlayerEventListener.PlayerEvent event,
            ITVKPlayerEventListener.EventParams eventParams) {
        // Side effects on flags and the timer run first, then the event's converted status is
        // stored.
        onPlayerEvent(event);
        PlayerStatus playerStatus = tvkPlayerEventConverter.convertToPlayerStatus(event);
        statusHolder.setPlayerStatus(playerStatus);
    }

    private void onPlayerEvent(@Nullable ITVKPlayerEventListener.PlayerEvent event) {
        if (event == null) {
            return;
        }
        switch (event) {
            case PLAYER_EVENT_AD_PLAYING:
                playerFlags.setPlayWhenPrepared(true);
                break;
            case PLAYER_EVENT_VIDEO_PLAYING:
                // Progress ticks run only while video plays. startTimer cancels any earlier
                // schedule, so repeated playing events do not stack timers.
                startTimer();
                // A no-argument Handler binds to the calling thread's Looper, so this callback
                // thread must have one. The first frame is marked rendered 160 ms later,
                // independent of the info-code path.
                new Handler().postDelayed(() -> {
                    QQLiveLog.d(TAG, "notify frame rendered after play 160 ms");
                    statusHolder.setFirstFrameRendered(true);
                }, 160);
                break;
            case PLAYER_EVENT_VIDEO_STOPED:
                stopTimer();
                // Stopping halts ticks and resets the published progress to zero.
                statusHolder.setPlayProgress(0);
                break;
            case PLAYER_EVENT_FIRST_VIDEO_FRAME_RENDERED:
                listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(7, null)));
                break;
            default:
                break;
        }
    }

    private void onVideoPause(boolean isEnterBackground) {
        // An ordinary pause calls pause on the player. Entering the background instead goes
        // through onClickPause with the view's parent, and the ad controller watches that parent.
        if (!isEnterBackground) {
            mediaPlayer.pause();
        } else {
            mTVKVideoViewBase = mediaPlayer.getVideoView();
            ViewGroup normalViewGroup = null;
            if (mTVKVideoViewBase instanceof ViewGroup) {
                normalViewGroup = (ViewGroup) mTVKVideoViewBase;
            }

            // If the current view is not a ViewGroup attached to a parent, the background path
            // makes no pause call at all.
            if (normalViewGroup != null && normalViewGroup.getParent() != null) {
                ViewGroup parent = (ViewGroup) normalViewGroup.getParent();
                mediaPlayer.onClickPause(parent);
                tvkAdController.addHierarchyChangeListener(parent, normalViewGroup);
            }
        }
    }

    private void resetFlags() {
        playerFlags.setPlayWhenPrepared(false);
        // Zero means no seek is pending, so timer ticks resume immediately.
        seekCompleteTime = 0;
    }

    private void resetPrePlayInfo(@Nullable VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        videoInfo.setIsPrePlay(false);
        // Clears the pre-play state and pay type carried over from an earlier load; the net-info
        // callback sets them again.
        videoInfo.setPayType(0);
    }

    private void setPreloadTask(boolean preload) {
        QQLiveLog.i(TAG, "change preload state=" + preload + " " + this);
        if (mediaPlayer != null) {
            // Sends 1 to enable preloading or 0 to disable it.
            mediaPlayer.onRealTimeInfoChange(1, preload ? 1 : 0);
        }
    }

    private void setProperDefinition(@NonNull VideoInfo videoInfo) {
        QQLiveLog.i(TAG, "setProperDefinition begin");
        // The current-vid preload controller is checked first and the next-vid controller second;
        // if neither has preloaded this vid with a definition, the video keeps its own definition.
        DefinitionBean preloadDefinition = getPreloadDefinitionIfMatch(currentVidPreloadController, videoInfo.getVid());
        if (preloadDefinition == null) {
            QQLiveLog.i(TAG, "setProperDefinition not match current preload definition");
            preloadDefinition = getPreloadDefinitionIfMatch(nextVidPreloadController, videoInfo.getVid());
        }
        QQLiveLog.i(TAG, "setProperDefinition =" + preloadDefinition);
        if (preloadDefinition != null) {
            videoInfo.setCurrentDefinition(preloadDefinition);
        }
    }

    @Nullable
    private DefinitionBean getPreloadDefinitionIfMatch(PreloadController preloadController, String vid) {
        // Matches only when the vid is non-null and equal to the controller's preloaded vid.
        if (vid != null && vid.equals(preloadController.getPreloadedVid())) {
            String def = preloadController.getPreloadDefinition();
            QQLiveLog.i(TAG, "use preload definition = " + def);
            if (def != null) {
                return DefinitionBean.fromNames(def);
            }
        }
        return null;
    }

    private long getStartPosition(@NonNull VideoInfo videoInfo) {
        // A saved position of zero or less falls back to the skip start. For a pre-play video the
        // start is raised to the preview start, given in seconds and multiplied by 1000. For
        // example, position 0, skip start 5000 and preview start 10 give 10000.
        long startPos = videoInfo.getCurrentPosition();
        if (startPos <= 0) {
            startPos = videoInfo.getVideoSkipStart();
        }
        if (videoInfo.isPrePlay() && startPos < videoInfo.getPrePlayStartPos() * 1000L) {
            startPos = videoInfo.getPrePlayStartPos() * 1000L;
        }
        return startPos;
    }

    private void startPlayer(ITVKMediaPlayer player) {
        // Every successful start, whether immediate, after a preview jump or deferred until
        // prepared, also broadcasts the start message.
        player.start();
        //全局通知：VID 开始播放。
        listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(9)));
    }

    private void startTimer() {
        stopTimer();
        // Fixed-delay ticks start at once and run every 500 ms; each tick's body runs on the main
        // handler.
        scheduledFuture = executor.scheduleWithFixedDelay(() -> HandlerUtils.post(() -> {
            // Ticks are skipped entirely while a seek is pending or within 200 ms after it
            // completes.
            if (mediaPlayer == null || !isSeekCompleteAfterOneSecond()) {
                return;
            }

            long playerPos = mediaPlayer.getCurrentPosition();
            // When playback passes the preview end, progress is clamped, playback paused, the
            // preview prompt raised and the timer stopped. The initial load position is exempt,
            // mirroring startPlay.
            if (previewChecker != null && previewChecker.isExceedEnd(playerPos) && playerPos != firstLoadPos) {
                playerPos = previewChecker.getFilterPosition(playerPos);
                pausePlay();
                statusHolder.setPreviewInfo(new PreviewInfo());
                stopTimer();
            }
            statusHolder.setPlayProgress(playerPos);
            // Positions above zero are written back into the video info, which getStartPosition
            // reads on a later reload.
            if (videoInfo != null && playerPos > 0) {
                videoInfo.setCurrentPosition(playerPos);
            }
            // Buffer position is the buffer percentage scaled to the duration. For example, 40
            // percent of 120000 gives round(0.4 * 120000) = 48000.
            statusHolder.setPlayBuffer(Math.round(1.0 * mediaPlayer.getBufferPercent() / 100 * statusHolder.getDuration()));
        }), 0, 500, TimeUnit.MILLISECONDS);
    }

    private void stopTimer() {
        if (scheduledFuture != null) {
            // Cancels with interruption and clears the reference, so calling it again is harmless.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    private void notifyIfExceedStart(int pos) {
        // Only a seek target before the preview start sends this message, posted to the main
        // handler.
        if (previewChecker != null && previewChecker.isExceedStart(pos)) {
            QQLiveLog.i(TAG, "seekTo exceedStart");
            HandlerUtils.post(() -> listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(12))));
        }
    }

    /**
     * st equal to 8 gives 1. st equal to 2 gives 2 when payCh is above zero and 0 when payCh is
     * zero. Every other combination, including st 2 with a negative payCh, gives 9. For example,
     * st 2 with payCh 3 returns 2.
     */
    private static int getPayType(@NonNull TVKNetVideoInfo netVideoInfo) {
        int st = netVideoInfo.getSt();
        if (8 == st) {
            return 1;
        }
        int payCh = netVideoInfo.getPayCh();
        if (payCh > 0 && 2 == st) {
            return 2;
        } else if (payCh == 0 && 2 == st) {
            return 0;
        }
        return 9;
    }

    /**
     * Volatile because it is replaced from the net-info callback and by loadVideo while timer
     * ticks read it on the main handler.
     */
    private volatile PreviewChecker previewChecker = new PreviewChecker();
    private boolean isActive;
    private Map<Integer, Long> skipMap;
    private final ITVKPlayerEventListener tvkPlayerEventListener = this::onPlayerEvent;
    private final TVKAdController.AdEventCallback adEventCallback = this::onAdEventCallback;
    /**
     * Both callbacks forward to whichever listener captureImageInTime stored last. A failure
     * passes only the error code, with zero size and a null bitmap.
     */
    private final ITVKMediaPlayer.OnCaptureImageListener onCaptureImageListener = new ITVKMediaPlayer.OnCaptureImageListener() {
        @Override
        public void onCaptureImageFailed(ITVKMediaPlayer player, int errCode, int failCode) {
            QQLiveLog.i(TAG, "onCaptureImageFailed:" + failCode + " " + errCode);
            if (captureImageListener != null) {
                captureImageListener.onCaptureImage(errCode, 0, 0, null);
            }
        }

        @Override
        public void onCaptureImageSucceed(ITVKMediaPlayer player, int errCode, int width, int height, Bitmap img) {
            QQLiveLog.i(TAG, "onCaptureImageSucceed:" + errCode);
            if (captureImageListener != null) {
                captureImageListener.onCaptureImage(errCode, width, height, img);
            }
        }
    };

    private void initPlayerListener() {
        mediaPlayer.addPlayerEventListener(tvkPlayerEventListener);

        mediaPlayer.setOnVideoPreparedListener(player -> {
            QQLiveLog.i(TAG, "video ready " + TVKPlayerAdapter.this);
            // Clearing the loading flag re-enables seeks and direct starts.
            playerFlags.setLoadingVideo(false);
            statusHolder.setDuration(mediaPlayer.getDuration());
            listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(8)));

            // A startPlay that arrived during loading is honoured here; pausePlay or stopPlay
            // during loading clears the wish.
            if (playerFlags.isPlayWhenPrepared()) {
                QQLiveLog.i(TAG, "start play after video ready");
                startPlayer(player);
            }
            setPreloadTask(!isActive);
            // Skip values set while loading are applied once after preparation and then dropped.
            if (skipMap != null) {
                try {
                    mediaPlayer.onRealTimeInfoChange(6, skipMap);
                } catch (Exception ex) {
                    QQLiveLog.e(TAG, "skipHeadAndTail Exception=" + ex);
                }
                skipMap = null;
            }
        });

        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            switch (what) {
                case 21: {
                    // buffering started
                    statusHolder.setIsBuffering(true);
                    listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(10)));
                    break;
                }
                case 50: {
                    // The flow id is replaced only when the extra is a String; otherwise the
                    // previous id is kept and logged.
                    if (extra instanceof String) {
                        flowId = (String) extra;
                    }
                    QQLiveLog.i(TAG, "onInfo=PLAYER_INFO_FLOWID:" + flowId);
                    break;
                }
                case 23: {
                    QQLiveLog.d(TAG, "notify render onInfo start rendering");
                    statusHolder.setFirstFrameRendered(true);
                    break;
                }
                case 22: {
                    // buffering ended
                    statusHolder.setIsBuffering(false);
                    listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(11)));
                    break;
                }
                case 81:
                    QQLiveLog.i(TAG, "onInfo=PLAYER_INFO_SET_VIEW_SECURE_FAILED");
                    listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(5)));
                    break;
                case 56:
                    statusHolder.setPlayerStatus(PlayerStatus.STATUS_LOOP_START);
                    break;
                case 55:
                    statusHolder.setPlayerStatus(PlayerStatus.STATUS_LOOP_COMPLETE);
                    break;
                case 43:
                    listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(1)));
                    break;
                case 44:
                    listenerMgr.startNotify(consumer -> consumer.accept(new PlayerMessage(2)));
                    break;
                default:
                    break;
            }
            // Every info code returns false to the player.
            return false;
        });

        mediaPlayer.setOnSeekCompleteListener(player -> {
            // Ends the in-flight state set by seekTo and accurateSeekTo, starting the 200 ms
            // suppression window.
            seekCompleteTime = System.currentTimeMillis();
            QQLiveLog.d(TAG, "Seek complete");
        });

        mediaPlayer.setOnNetVideoInfoListener((player, infoBase) -> {
            if (infoBase == null) {
                // Missing net info marks the video info state invalid and leaves the other fields
                // unchanged.
                statusHolder.setVideoInfoState(false);
                return;
            }

            boolean screenRotateOpen = ToggleConfigCache.INSTANCE.isToggleOn("toggle_vertical_rotate_view");
            if (screenRotateOpen) {
                // Orientation is updated only when the toggle is on; a frame taller than it is
                // wide counts as vertical.
                statusHolder.setIsVertical(infoBase.getWidth() < infoBase.getHeight());
            }
            // A logo with zero width, or no logo info, clears any earlier logo position.
            if (infoBase.getLogoPositionInfo() != null && infoBase.getLogoPositionInfo().getLogoWidth() != 0) {
                PlayerLogoPositionInfo logoPositionInfo = new PlayerLogoPositionInfo(infoBase.getLogoPositionInfo(), infoBase.getWidth(), infoBase.getHeight());
                statusHolder.setLogoPositionInfo(logoPositionInfo);
            } else {
                statusHolder.setLogoPositionInfo(null);
            }
            VideoInfo videoInfo = getPlayerStatusHolder().getVideoInfo();
            if (videoInfo == null) {
                QQLiveLog.e(TAG, "onNet VideoInfo is null");
                statusHolder.setVideoInfoState(false);
                return;
            }
            statusHolder.setVideoInfoState(true);
            // Definitions are parsed into the holder's video info, which may be a different object
            // from this adapter's videoInfo field until the assignment further down.
            DefinitionParser.parseDefinition(infoBase, videoInfo);
            QQLiveLog.i(TAG, "parse definition = " + videoInfo.getSupportedDefinitions());

            // A non-empty vid from the server replaces the local one and clears the stored
            // quick-video JSON.
            if (!StringUtils.isEmpty(infoBase.getVid())){
                videoInfo.setVid(infoBase.getVid());
                videoInfo.setQuickVideoJsonStr("");
            }
            // A non-zero exem marks the video unplayable and pre-play without reading the preview
            // times. Otherwise pre-play follows st equal to 8, the same case that getPayType maps
            // to 1.
            if (infoBase.getExem() != 0) {
                videoInfo.setIsCanPlay(false);
                videoInfo.setIsPrePlay(true);
            } else {
                videoInfo.setIsPrePlay(infoBase.getSt() == 8);
                videoInfo.setPrePlayTime(infoBase.getPreviewDurationSec());
                videoInfo.setPrePlayStartPos(infoBase.getPreviewStartPositionSec());
            }
            int payType = getPayType(infoBase);
            QQLiveLog.i(TAG, "payType=" + payType);
            videoInfo.setPayType(payType);

            // Pay type 1 clears head and tail skipping and installs preview limits in
            // milliseconds. For example, a preview start of 0 seconds and a length of 360 seconds
            // give PreviewChecker(0, 360000, 3000).
            if (payType == 1) {
                skipHeadAndTail(0, 0);
                previewChecker = new PreviewChecker(videoInfo.getPrePlayStartPos() * 1000L, videoInfo.getPrePlayTime() * 1000L, PREVIEW_RESERVED_TIME_MS);
            }

            QQLiveLog.i(TAG, "startPos=" + infoBase.getStartPositionSec());
            this.videoInfo = videoInfo;
            getPlayerStatusHolder().setVideoInfo(videoInfo);
            getPlayerStatusHolder().setShareInfo(videoInfo.getShareInfo());
            if (videoInfo.getCurrentDefinition() != null) {
                getPlayerStatusHolder().setDefinition(videoInfo.getCurrentDefinition().getsName());
            }
            // Duration in seconds is converted to milliseconds and broadcast on the main handler.
            HandlerUtils.post(() -> {
                Long duration = infoBase.getDurationSec() * 1000L;
                listenerMgr.startNotify((Consumer<PlayerMessage> consumer) -> consumer.accept(new PlayerMessage(6, duration)));
            });
        });

        mediaPlayer.setOnErrorListener(this::onError);
        mediaPlayer.setOnCaptureImageListener(onCaptureImageListener);

        tvkAdController.initAdPlayerListener(this);
        tvkAdController.setAdEventCallback(adEventCallback);
    }
}
