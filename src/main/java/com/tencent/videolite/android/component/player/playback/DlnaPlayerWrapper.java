/*
 * Adapts the shared DlnaPlayManager singleton to PlaybackApi so the player can drive a cast
 * device. Commands go to the manager. The manager calls back through stateListener with integer
 * codes, which the wrapper stores, turns into PlayerState posts and event-bus messages, and uses
 * to start or pause a ticker. While the ticker runs, tickListener posts the position on each tick
 * and the duration once per entry into playing. Times are scaled by 1000 between the manager and
 * callers. interceptLoadVideo lets loadVideoIntercepted block later loads until it is cleared.
 */
package com.tencent.videolite.android.component.player.playback;

import android.os.Handler;
import android.os.Looper;

import com.tencent.videolite.android.basicapi.tick.TickListener;
import com.tencent.videolite.android.basicapi.tick.Ticker;
import com.tencent.videolite.android.basicapi.tick.TickerFactory;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.component.player.DlnaPlayManager;
import com.tencent.videolite.android.component.player.PlaybackApi;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.data.VideoInfoHolder;
import com.tencent.videolite.android.component.player.common.data.flag.LevelHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerConfig;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.concurrent.TimeUnit;

public class DlnaPlayerWrapper implements PlaybackApi {
    /**
     * When true, loadVideo returns at once. Only loadVideoIntercepted sets it; clearInterceptLoad
     * and restartPlay clear it.
     */
    private boolean interceptLoadVideo = false;
    /**
     * Main-looper handler, so the delayed task posted in seekTo runs on the main thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected PlayerContext playerContext;
    protected Ticker scheduler;
    /**
     * Last code received from the manager, or 0 before the first callback; getPlayState,
     * isPrepared, isPlaying and isPaused read it.
     */
    private int state;
    private DlnaPlayManager.StateListener stateListener = new DlnaPlayManager.StateListener() {
        // maps the DLNA state codes onto player states and events
        @Override
        public void onStateChanged(int state) {
            TraceLog.trace("DlnaPlayerWrapper", "onStateChange", "state:" + state);
            DlnaPlayerWrapper.this.state = state;
            // Every code is stored and posted as a LevelHolder before the branches run, including
            // codes that no branch matches.
            playerContext.getEventBus().post(new LevelHolder(state));
            if (state == 6) {
                stopTimer();
                playerContext.postPlayerState(PlayerState.PAUSING_BY_USER);
            } else if (state == 5) {
                // Arms the one-time duration report; it is sent on the first tick after this where
                // the manager reports a non-zero duration.
                resumePending = true;
                startTimer();
                playerContext.postPlayerState(PlayerState.PLAYING);
                playerContext.getEventBus().post(new LayerConfig(LayerType.CONTROLLER, true));
            } else if (state == 3) {
                startTimer();
                playerContext.postPlayerState(PlayerState.VIDEO_PREPARED);
            } else if (state == 7) {
                stopTimer();
                playerContext.postPlayerState(PlayerState.STOP_PLAY);
            } else if (state == 9 || state == 10) {
                stopTimer();
                playerContext.postPlayerState(PlayerState.ERROR_PLAYER_INNER);
                playerContext.getEventBus().post(new LayerConfig(LayerType.CONTROLLER, true));
            } else if (state == 8) {
                stopTimer();
                playerContext.postPlayerState(PlayerState.PLAY_COMPLETION);
            } else if (state == 2) {
                // Clears the current definition and posts a new SessionHolder; this branch neither
                // starts nor stops the ticker.
                playerContext.getCurrentVideo().setCurDefinition(null);
                playerContext.getEventBus().post(new SessionHolder(playerContext.getEventRegistry()));
            } else if (state == 1) {
                playerContext.getEventBus().post(new LayerConfig(LayerType.CONTROLLER, true));
            }

        }
    };
    private boolean resumePending;

    public DlnaPlayerWrapper(PlayerContext playerContext) {
        this.playerContext = playerContext;
        // Field initializers run before the constructor body, so tickListener is already set here
        // even though it is declared further down.
        scheduler = TickerFactory.newHandlerTicker();
        scheduler.addListener(tickListener);
    }

    // reports the duration once after playback starts, then the position on every tick
    protected TickListener tickListener = new TickListener() {
        @Override
        public void onTick() {
            // If the duration is still 0, the flag stays set and the check repeats on the next
            // tick.
            if (resumePending && getDuration() != 0) {
                resumePending = false;
                playerContext.getEventBus().post(new TimestampHolder(getDuration()));
            }
            playerContext.getEventBus().post(new DelayHolder(DlnaPlayManager.getInstance().getPosition()));
        }
    };

    @Override
    public void loadVideo(VideoInfo mVideoInfo) {
        TraceLog.trace("DlnaPlayerWrapper", "loadVideo", "videoInfo:" + mVideoInfo + " mInterceptLoadVideo:" + interceptLoadVideo);
        if (interceptLoadVideo) return;
        playerContext.setCurrentVideo(mVideoInfo);
        playerContext.getEventBus().post(new VideoInfoHolder(mVideoInfo));
        playerContext.postPlayerState(PlayerState.LOADING_VIDEO);
        DlnaPlayManager.getInstance().loadVideo(playerContext.getContext(), mVideoInfo);
        // The listener is registered after the load request, which matches the order used in
        // loadVideoIntercepted.
        DlnaPlayManager.getInstance().setStateListener(stateListener);
    }

    public void clearInterceptLoad() {
        interceptLoadVideo = false;
    }

    public void loadVideoIntercepted(VideoInfo videoInfo, boolean play) {
        // The flag takes the value of play, so passing false leaves later loadVideo calls working.
        interceptLoadVideo = play;
        playerContext.setCurrentVideo(videoInfo);
        playerContext.getEventBus().post(new VideoInfoHolder(videoInfo));
        playerContext.postPlayerState(PlayerState.LOADING_VIDEO);
        DlnaPlayManager.getInstance().setStateListener(stateListener);
        // No load is sent; the manager replays its current state to the listener, which drives the
        // same state mapping as a fresh load.
        DlnaPlayManager.getInstance().resendStateToListener();
        playerContext.getEventBus().post(new SessionHolder(playerContext.getEventRegistry()));
    }

    @Override
    public void play() {
        DlnaPlayManager.getInstance().play();
    }

    @Override
    public void pause() {
        stopTimer();
    }

    @Override
    public void resume() {
        TraceLog.trace("DlnaPlayerWrapper", "resume", "pauseState:" + playerContext.getPlayerInfo().getState());
        if (playerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER) {
            DlnaPlayManager.getInstance().pause();
        }
    }

    @Override
    public void seekTo(int i) {
        // Integer division turns milliseconds into the manager's unit and drops the remainder:
        // 65500 becomes 65.
        DlnaPlayManager.getInstance().setProgress(i / 1000, new DlnaController.DlnaProgressListener() {
            @Override
            public void onProgress(int progress) {
                // After each progress callback, the seek state is set to 1 three seconds later on
                // the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playerContext.getPlayerInfo().setSeekState(1);
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void restartPlay() {
        // The flag is cleared first; otherwise the loadVideo call below would return without
        // loading. With no current video, nothing reloads, but the flag stays cleared.
        interceptLoadVideo = false;
        VideoInfo currentVideo = playerContext.getCurrentVideo();
        if (currentVideo != null) {
            currentVideo.setVideoSkipStart(0);
            loadVideo(currentVideo);
        }
    }

    @Override
    public void switchDefinition(DefinitionBean definitionBean) {
        VideoInfo videoInfo = playerContext.getCurrentVideo();
        if (videoInfo != null) {
            videoInfo.setCurDefinition(definitionBean);
            videoInfo.setDefinition(definitionBean);
        }
        // LOADING_VIDEO is posted and the manager is asked to switch even when there is no current
        // video.
        playerContext.postPlayerState(PlayerState.LOADING_VIDEO);
        DlnaPlayManager.getInstance().switchDefinition(definitionBean);
    }

    @Override
    public void setPlaySpeed(float rate) {
    }

    @Override
    public void setMute(boolean muted) {

    }

    /**
     * Loads the current video again (the device prepares it on load).
     */
    @Override
    public void prepare() {
        VideoInfo currentVideo = playerContext.getCurrentVideo();
        if (currentVideo != null) {
            // Goes through loadVideo, so it does nothing while interceptLoadVideo is set.
            loadVideo(currentVideo);
        }
    }

    @Override
    public void start() {
        play();
    }

    @Override
    public void stop() {
        stopTimer();
        DlnaPlayManager.getInstance().quit();
    }

    /**
     * The device's state code (3 prepared, 5 playing, 6 paused, 7 stopped, 8 done, 9/10 error).
     */
    @Override
    public int getPlayState() {
        return state;
    }

    @Override
    public boolean isPrepared() {
        // True for the codes that the listener maps to VIDEO_PREPARED, PLAYING and
        // PAUSING_BY_USER.
        return state == 3 || state == 5 || state == 6;
    }

    /**
     * A cast device plays no ads.
     */
    @Override
    public boolean isAdPlaying() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        // Multiplies the manager's position by 1000, the inverse of the division in seekTo: 90
        // becomes 90000.
        return DlnaPlayManager.getInstance().getPosition() * 1000;
    }

    public long getDuration() {
        return DlnaPlayManager.getInstance().getDuration() * 1000;
    }

    @Override
    public int getBufferPercent() {
        // Computed from position over duration: position 30 and duration 120 give 30*100/120 = 25.
        // A zero or negative duration returns 0, so there is no division by zero.
        int duration = DlnaPlayManager.getInstance().getDuration();
        int result = 0;
        if (duration > 0) {
            result = DlnaPlayManager.getInstance().getPosition() * 100 / duration;
        }
        return result;
    }

    @Override
    public boolean isPlaying() {
        return state == 5;
    }

    @Override
    public boolean isPaused() {
        return state == 6;
    }

    public void stopTimer() {
        // While paused, the ticker posts no positions, and any pending duration report waits until
        // startTimer runs again.
        scheduler.pause();
    }

    public void startTimer() {
        // Codes 3 and 5 call this; it restarts the same ticker that stopTimer pauses.
        scheduler.start(0, 1, TimeUnit.SECONDS);
    }

    public boolean isLive() {
        return false;
    }
}
