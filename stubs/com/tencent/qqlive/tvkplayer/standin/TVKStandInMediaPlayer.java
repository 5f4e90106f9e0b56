// plain stand-in for the TVK/ThumbPlayer player SDK: a player that plays nothing. It keeps the
// play state that the calls set (prepared after open, playing after start, paused, stopped) and
// answers on the main thread with the callbacks and player events that callers wait for. The
// position moves by seeking and, while playing, with the clock (at the play speed); duration,
// buffer and download speed stay empty.
package com.tencent.qqlive.tvkplayer.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener.PlayerEvent;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import java.util.concurrent.CopyOnWriteArrayList;

public class TVKStandInMediaPlayer implements ITVKMediaPlayer {
    private enum State { IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<ITVKPlayerEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private volatile State state = State.IDLE;
    /** The position when playing last started or the position was last set; {@link #getCurrentPosition} adds the time played since. */
    private volatile long positionMs;
    private volatile long playingSinceMs;
    private ITVKVideoViewBase videoView;
    private boolean loopback;
    private float speedRatio = 1.0f;
    private OnVideoPreparedListener onVideoPreparedListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    public TVKStandInMediaPlayer(ITVKVideoViewBase videoView) {
        this.videoView = videoView;
    }

    /**
     * The user, video info, definition and skip-end position are ignored and nothing is fetched,
     * unlike the SDK player, which requests the video's info before it prepares.
     */
    @Override
    public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            long startPositionMs, long skipEndPositionMs) {
        state = State.PREPARING;
        positionMs = Math.max(0, startPositionMs);
        notifyEvent(PlayerEvent.PLAYER_EVENT_VIDEO_PREPARING);
        handler.post(() -> {
            if (state != State.PREPARING) {
                return;
            }
            state = State.PREPARED;
            if (onVideoPreparedListener != null) {
                onVideoPreparedListener.onVideoPrepared(this);
            }
            dispatch(PlayerEvent.PLAYER_EVENT_VIDEO_PREPARED);
        });
    }

    @Override
    public void start() {
        if (state == State.PREPARED || state == State.PAUSED) {
            playingSinceMs = SystemClock.elapsedRealtime();
            state = State.PLAYING;
            notifyEvent(PlayerEvent.PLAYER_EVENT_VIDEO_PLAYING);
        }
    }

    @Override
    public void pause() {
        if (state == State.PLAYING) {
            positionMs = getCurrentPosition();
            state = State.PAUSED;
            notifyEvent(PlayerEvent.PLAYER_EVENT_VIDEO_PAUSED);
        }
    }

    @Override
    public void stop() {
        if (state != State.IDLE && state != State.STOPPED) {
            positionMs = getCurrentPosition();
            state = State.STOPPED;
            notifyEvent(PlayerEvent.PLAYER_EVENT_VIDEO_STOPED);
        }
    }

    @Override
    public void release() {
        state = State.IDLE;
        handler.removeCallbacksAndMessages(null);
        eventListeners.clear();
        onVideoPreparedListener = null;
        onSeekCompleteListener = null;
    }

    @Override
    public void seekTo(int positionMs) {
        this.positionMs = Math.max(0, positionMs);
        playingSinceMs = SystemClock.elapsedRealtime();
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public void seekToAccuratePos(int positionMs) {
        seekTo(positionMs);
    }

    @Override
    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    @Override
    public boolean isPaused() {
        return state == State.PAUSED;
    }

    @Override
    public long getCurrentPosition() {
        if (state != State.PLAYING) {
            return positionMs;
        }
        return positionMs + (long) ((SystemClock.elapsedRealtime() - playingSinceMs) * speedRatio);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    @Override
    public int getDownloadSpeed(int defaultValue) {
        return defaultValue;
    }

    @Override
    public void setLoopback(boolean loopback) {
        // Only stored: nothing here reaches the end of a video, so unlike the SDK player nothing
        // restarts from the start.
        this.loopback = loopback;
    }

    @Override
    public void setPlaySpeedRatio(float ratio) {
        positionMs = getCurrentPosition();
        playingSinceMs = SystemClock.elapsedRealtime();
        this.speedRatio = ratio;
    }

    /**
     * Empty here, where the SDK player switches the stream to the given definition. No event or
     * callback follows.
     */
    @Override
    public void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition) {
    }

    @Override
    public void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition) {
    }

    @Override
    public ITVKVideoViewBase getVideoView() {
        return videoView;
    }

    @Override
    public void updatePlayerVideoView(ITVKVideoViewBase videoView) {
        this.videoView = videoView;
    }

    /** Nothing is rendered, so no frame can be captured. */
    @Override
    public int captureImageInTime(int positionMs, int type) {
        return -1;
    }

    @Override
    public void onRealTimeInfoChange(int infoKey, Object infoValue) {
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void onClickPause(ViewGroup parent) {
        pause();
    }

    @Override
    public void pauseDownload() {
    }

    @Override
    public void resumeDownload() {
    }

    @Override
    public void saveReport() {
    }

    @Override
    public void skipAd() {
    }

    @Override
    public Object getAdStatus() {
        return null;
    }

    @Override
    public void addPlayerEventListener(ITVKPlayerEventListener listener) {
        if (listener != null) {
            eventListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removePlayerEventListener(ITVKPlayerEventListener listener) {
        eventListeners.remove(listener);
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        onVideoPreparedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
    }

    /**
     * The listener is dropped, so no error is ever reported, while the SDK player calls it when
     * playback fails.
     */
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener listener) {
    }

    @Override
    public void setOnPreAdListener(OnPreAdListener listener) {
    }

    @Override
    public void setOnAdClickedListener(OnAdClickedListener listener) {
    }

    @Override
    public void setOnMidAdListener(OnMidAdListener listener) {
    }

    @Override
    public void setOnAdCustomCommandListener(OnAdCustomCommandListener listener) {
    }

    private void notifyEvent(PlayerEvent event) {
        handler.post(() -> dispatch(event));
    }

    private void dispatch(PlayerEvent event) {
        ITVKPlayerEventListener.EventParams params = new ITVKPlayerEventListener.EventParams();
        for (ITVKPlayerEventListener listener : eventListeners) {
            listener.onPlayerEvent(this, event, params);
        }
    }
}
