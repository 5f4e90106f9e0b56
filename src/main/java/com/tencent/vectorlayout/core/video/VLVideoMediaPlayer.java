/*
 * Wraps a player created by the configured video manager and registers itself for the player's
 * prepared, completion, seek-complete, error and info events. Each event is reposted to the main
 * thread and then passed to the listener the caller set. While playing, a heartbeat on the main
 * thread reports the play position every 250 ms. seekTo, pause, stop, release and non-looping
 * completion cancel the heartbeat; start, and a seek that completes during playback, restart it.
 * After a seek, the reported position is held at the seek target and moved forward 125 ms per beat
 * until the real position passes it. Keep-screen-on on the video view is switched on by start and
 * off by pause, stop, completion and error.
 */
package com.tencent.vectorlayout.core.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.core.config.VLMediaConfig;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer.OnCompletionListener;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer.OnErrorListener;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer.OnPlayPositionChangeListener;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer.OnPlayerOperatedListener;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer.OnSeekCompleteListener;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer.OnVideoPreparedListener;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer.OnWaitingListener;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

public class VLVideoMediaPlayer implements OnVideoPreparedListener, OnCompletionListener,
        OnSeekCompleteListener, OnErrorListener, OnWaitingListener {
    /**
     * Interval between position reports. Half of it (125 ms) is also the step getDisplayPosition
     * adds to the held seek position on each beat.
     */
    private static final int HEART_BEAT_DELAY_MILLIS = 250;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnPlayPositionChangeListener mOnPlayPositionChangeListener;
    private OnPlayerOperatedListener mOnPlayerOperationListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoPreparedListener mOnVideoPreparedListener;
    private OnWaitingListener mOnWaitingListener;
    private IVLVideoPlayer mMediaPlayer;
    private View mVideoView;

    /**
     * One shared instance, so removeCallbacksMain cancels exactly the pending beat. Each run
     * schedules the next one through onHeartBeat.
     */
    private Runnable mHeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            onHeartBeat();
        }
    };

    /**
     * Seek target that is reported instead of the real position until playback passes it. Any
     * value not above 0 turns this off. seekTo sets it; stop, updatePlayerVideoView and
     * getDisplayPosition reset it to -1.
     */
    private int mMockPosition = -1;


    public VLVideoMediaPlayer(@NonNull Context context, @NonNull View videoView) {
        mVideoView = videoView;
        mMediaPlayer = VLMediaConfig.getVideoManager().createMediaPlayer(context, videoView);
        // Registration happens here, before any listener field is set, so every forwarding
        // callback checks its listener for null when it runs.
        mMediaPlayer.setOnVideoPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
    }

    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @NonNull
    public View getCurrentVideoView() {
        return this.mVideoView;
    }

    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    public boolean isLoopBack() {
        return mMediaPlayer.isLoopBack();
    }

    public boolean isPausing() {
        return mMediaPlayer.isPausing();
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void onCompletion(IVLVideoPlayer player) {
        // A looping player ignores completion, so the heartbeat keeps running and the screen stays
        // on.
        if (!isLoopBack()) {
            VLThreadManager.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    setKeepScreenOn(false);
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    }
                }
            });
            // The heartbeat is cancelled at once on the calling thread, while the keep-screen-on
            // change and the listener call wait for the main thread.
            stopHeartBeat();
        }
    }

    @Override
    public boolean onError(final IVLVideoPlayer player, final int model, final int what, final int position, final String detailInfo, final Object info) {
        VLThreadManager.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                setKeepScreenOn(false);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(mMediaPlayer, model, what, position, detailInfo, info);
                }
            }
        });

        // Returns true whether or not an error listener is set.
        return true;
    }

    @Override
    public void onSeekComplete(IVLVideoPlayer player) {
        VLThreadManager.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
                }
            }
        });
        // The heartbeat resumes only if the player is already playing when the seek finishes.
        // seekTo stopped it, so a seek while paused leaves it off.
        if (player.isPlaying()) {
            startHeartBeat();
        }
    }

    @Override
    public void onVideoPrepared(@NonNull IVLVideoPlayer player) {
        VLThreadManager.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                // A prepared video starts by itself only when the app is in the foreground.
                // Otherwise stop runs, which also clears the held seek position and fires onStop.
                // The prepared listener is called after this start or stop.
                if (Utils.isApplicationForeground()) {
                    start();
                } else {
                    stop();
                }
                if (mOnVideoPreparedListener != null) {
                    mOnVideoPreparedListener.onVideoPrepared(mMediaPlayer);
                }
            }
        });
    }

    @Override
    public boolean onWaiting(IVLVideoPlayer player) {
        VLThreadManager.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                if (mOnWaitingListener != null) {
                    mOnWaitingListener.onWaiting(mMediaPlayer);
                }
            }
        });

        return true;
    }

    public void openMediaPlayer(@NonNull Context context, @NonNull String videoUrl, @Nullable String extraInfo, long offset, long size) {
        mMediaPlayer.openMediaPlayer(context, videoUrl, extraInfo, offset, size);
    }

    /**
     * Pausing clears keep-screen-on and stops the heartbeat before notifying onPause. Only stop
     * resets the held seek position, so pause keeps it.
     */
    public void pause() {
        setKeepScreenOn(false);
        mMediaPlayer.pause();
        stopHeartBeat();
        if (mOnPlayerOperationListener != null) {
            mOnPlayerOperationListener.onPause();
        }
    }

    public void release() {
        mMediaPlayer.release();
        stopHeartBeat();
        // Listeners are cleared after release. Main-thread runnables read the listener fields when
        // they run, so events posted earlier that have not yet run skip their listener call.
        clearListeners();
    }

    public void seekTo(int position) {
        // The target is stored before seeking so later beats can report it. A seek to 0 stores 0,
        // which getDisplayPosition does not treat as a target. The heartbeat stays off until
        // onSeekComplete sees the player playing.
        mMockPosition = position;
        mMediaPlayer.seekTo(position);
        stopHeartBeat();
    }

    public void setLoopback(boolean looping) {
        mMediaPlayer.setLoopback(looping);
    }

    public void setMuted(boolean muted) {
        mMediaPlayer.setMuted(muted);
    }

    public void setObjectFitType(int objectFitType) {
        mMediaPlayer.setObjectFitType(objectFitType);
    }

    public void setOnCompletionListener(@Nullable OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPlayPositionChangeListener(@Nullable OnPlayPositionChangeListener listener) {
        mOnPlayPositionChangeListener = listener;
    }

    public void setOnPlayerOperatedListener(@Nullable OnPlayerOperatedListener listener) {
        mOnPlayerOperationListener = listener;
    }

    public void setOnSeekCompleteListener(@Nullable OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoPreparedListener(@Nullable OnVideoPreparedListener listener) {
        mOnVideoPreparedListener = listener;
    }

    public void setOnWaitingListener(@Nullable OnWaitingListener listener) {
        mOnWaitingListener = listener;
    }

    public void setUserInfo(@Nullable String info) {
        mMediaPlayer.setUserInfo(info);
    }

    public void start() {
        // Keep-screen-on is set first; startPlay then starts the player, restarts the heartbeat
        // immediately and fires onStart.
        setKeepScreenOn(true);
        startPlay();
    }

    public void stop() {
        setKeepScreenOn(false);
        mMediaPlayer.stop();
        stopHeartBeat();
        mMockPosition = -1;
        if (mOnPlayerOperationListener != null) {
            mOnPlayerOperationListener.onStop();
        }
    }

    public void updatePlayerVideoView(@NonNull View videoView) {
        mVideoView = videoView;
        mMediaPlayer.updatePlayerVideoView(videoView);
        // Swaps the view used for rendering and keep-screen-on, and drops any held seek position.
        mMockPosition = -1;
    }

    private void clearListeners() {
        mOnWaitingListener = null;
        mOnErrorListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoPreparedListener = null;
        mOnPlayerOperationListener = null;
        mOnPlayPositionChangeListener = null;
    }

    /**
     * <p>seek之后，在真实播放位置追上之前，从seek目标位置起逐步递增地上报位置</p>
     */
    private long getDisplayPosition() {
        // Example: after seekTo(10000) with the real position at 9800, the report is 10000 and the
        // target moves to 10125. With the real position at 9900, the report is 10125 and the
        // target moves to 10250. Once the real position reaches 10300, that value is reported and
        // the target resets to -1.
        long playPosition = getCurrentPosition();
        if (mMockPosition > 0) {
            if (playPosition <= mMockPosition) {
                playPosition = mMockPosition;
                // The compound assignment adds 125.0 and narrows the result back to int.
                mMockPosition += HEART_BEAT_DELAY_MILLIS * 0.5;
            } else {
                mMockPosition = -1;
            }
        }
        return playPosition;
    }

    /**
     * <p>播放器心跳回调</p>
     */
    private void onHeartBeat() {
        if (this.mOnPlayPositionChangeListener != null && this.mMediaPlayer != null) {
            this.mOnPlayPositionChangeListener.onPlayPositionChange(mMediaPlayer, getDisplayPosition());
        }

        // The next beat is always scheduled, even without a listener, until stopHeartBeat removes
        // it.
        VLThreadManager.getInstance().postDelayedMain(mHeartBeatRunnable, HEART_BEAT_DELAY_MILLIS);
    }

    private void setKeepScreenOn(boolean keepScreenOn) {
        if (mVideoView != null) {
            mVideoView.setKeepScreenOn(keepScreenOn);
        }
    }

    private void startHeartBeat() {
        // Pending beats are removed first, so repeated starts leave a single beat chain instead of
        // stacking.
        stopHeartBeat();
        VLThreadManager.getInstance().postMain(mHeartBeatRunnable);
    }

    private void startPlay() {
        mMediaPlayer.start();
        startHeartBeat();
        if (mOnPlayerOperationListener != null) {
            mOnPlayerOperationListener.onStart();
        }
    }

    private void stopHeartBeat() {
        VLThreadManager.getInstance().removeCallbacksMain(mHeartBeatRunnable);
    }
}
