/*
 * Wraps an Android MediaPlayer that plays one raw audio resource and follows a LifecycleOwner. It
 * pauses on pause, resumes on resume only if autoPlay is set, rewinds on stop and releases on
 * destroy. Setup runs in the constructor, and release nulls the player, after which every call
 * does nothing.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 此类作为音频播放器，没有视频播放功能
 * 包含1、播放音频功能、2、跟随android生命周期暂停、停止与释放、3、播放结束释放逻辑
 * 4、设置循环播放功能、5、设置自动播放功能
 */
public class FeedsAudioPlayer implements LifecycleEventObserver {
    private MediaPlayer mPlayer;
    private boolean autoPlay;

    private static final String TAG = "AudioPlayer";

    public FeedsAudioPlayer(Context context, int audio) {
        initPlayer(context, audio);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Each event is checked separately, and at most one of them matches.
        if (Lifecycle.Event.ON_PAUSE.equals(event)) {
            pause();
        }
        // Starts only when autoPlay is on and the player is not already playing.
        if (Lifecycle.Event.ON_RESUME.equals(event) && autoPlay) {
            if (mPlayer != null && !mPlayer.isPlaying()) {
                startPlay();
            }
        }

        if (Lifecycle.Event.ON_STOP.equals(event)) {
            stopPlay();
        }

        if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            release();
        }
    }

    public void setPlayerAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Applies only if the player was created, so it must follow construction.
     */
    public void setPlayerLooping(boolean loop) {
        if (mPlayer != null) {
            mPlayer.setLooping(loop);
        }
    }

    /**
     * A null owner is ignored, and nothing is observed then.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == null) return;
        owner.getLifecycle().addObserver(this);
    }

    public void startPlay() {
        QQLiveLog.i(TAG, "startPlay.");
        if (mPlayer == null) return;
        mPlayer.start();
    }

    public void pause() {
        QQLiveLog.i(TAG, "pause.");
        // Pausing only when playing leaves a player that is not playing untouched.
        if (mPlayer != null && mPlayer.isPlaying())
            mPlayer.pause();
    }

    public void stop() {
        if (mPlayer == null) return;
        stopPlay();
    }

    public void release() {
        QQLiveLog.i(TAG, "release.");
        if (mPlayer != null) {
            // Any exception from release is printed, and the finally block still clears the field,
            // so later calls are no-ops.
            try {
                mPlayer.release();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            } finally {
                mPlayer = null;
            }
        }
    }

    /**
     * Rewinds with pause and seekTo(0) rather than MediaPlayer.stop, which would require a fresh
     * prepare, so startPlay can resume at once.
     */
    private void stopPlay() {
        if (mPlayer == null) return;
        pause();
        mPlayer.seekTo(0);
    }

    private synchronized void initPlayer(Context context, int audio) {
        QQLiveLog.i(TAG, "initPlayer.");
        if (mPlayer != null) return;
        try {
            // MediaPlayer.create returns null on failure. The following call then throws, the
            // catch logs it, and mPlayer stays null.
            mPlayer = MediaPlayer.create(context, audio);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // With looping on, MediaPlayer does not fire completion, so this release runs only for
            // non-looping playback.
            mPlayer.setOnCompletionListener(mp -> {
                QQLiveLog.i(TAG, "OnCompletion");
                release();
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                QQLiveLog.i(TAG, "OnError: " + getErrorMessage(extra));
                // Reset returns the player to the idle state. Returning false makes MediaPlayer
                // call the completion listener as well, which releases the player.
                mPlayer.reset();
                return false;
            });
        } catch (Exception ignore) {
            QQLiveLog.i(TAG, "Failed to init player: " + ignore.getMessage());
        }
    }

    private String getErrorMessage(int extra) {
        // Maps the extra code of an error to a readable name for logging; unmatched codes become
        // MEDIA_ERROR_UNKNOWN.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                return "MEDIA_ERROR_IO";
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                return "MEDIA_ERROR_MALFORMED";
            case MediaPlayer.MEDIA_ERROR_SYSTEM:
                return "MEDIA_ERROR_SYSTEM";
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return "MEDIA_ERROR_TIMED_OUT";
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return "MEDIA_ERROR_UNSUPPORTED";
            default:
                return "MEDIA_ERROR_UNKNOWN";
        }
    }
}
