/*
 * Wraps an Android MediaPlayer in a layout view that plays one URI on a Surface and tracks two
 * states: mCurrentState, which the player has actually reached, and mTargetState, which callers
 * last asked for. openVideo builds a fresh ReportMediaPlayer, attaches the inner listener fields,
 * and prepares it asynchronously. The inner listeners update state and then forward to the outer
 * listeners set through the setters. A start requested before preparation finishes is remembered
 * in mTargetState and carried out when onPrepared fires. openVideo does nothing until both mUri
 * and mSurface are set.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.Root;

import java.io.IOException;

public abstract class AbsMediaPlayer extends RelativeLayout {

    private static String TAG = "AbsMediaPlayer";

    /**
     * Player states in rough lifecycle order; isInPlaybackState counts only PREPARED, PLAYING,
     * PAUSED and PLAYBACK_COMPLETED as states where the player may be queried or controlled.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Called on every invalidate of this view so the owning render element can redraw in step;
     * while null, no one is notified.
     */
    private Root.InvalidateListener mInvalidateListener;

    public Uri mUri;
    public Surface mSurface;

    /**
     * mCurrentState is what the player has reached, and mTargetState is what was last requested,
     * so a start issued while preparing is replayed once onPrepared arrives.
     */
    public int mCurrentState = STATE_IDLE;
    public int mTargetState = STATE_IDLE;

    public MediaPlayer mMediaPlayer;
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * Last percent from the buffering callback, reset to 0 whenever a new player opens.
     */
    public int mCurrentBufferPercentage;

    /**
     * Outer listeners supplied by callers; the inner listener fields below update state first and
     * then forward to these when they are non-null.
     */
    public MediaPlayer.OnErrorListener mOnErrorListener;
    public MediaPlayer.OnCompletionListener mOnCompletionListener;
    public MediaPlayer.OnPreparedListener mOnPreparedListener;
    public MediaPlayer.OnInfoListener mOnInfoListener;

    public AbsMediaPlayer(Context context) {
        this(context, null);
    }

    public AbsMediaPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsMediaPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void attachInvalidate(Root.InvalidateListener invalidateListener) {
        mInvalidateListener = invalidateListener;
    }

    /**
     * Returns 0 instead of querying the player while it is absent, idle, preparing or errored.
     */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public abstract View getPlayerView();

    public void initView() {
        // MATCH_PARENT in both directions, so the subclass's player view fills this layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(getPlayerView(), params);
    }

    @Override
    public void invalidate() {
        // Redraws as usual and also notifies the attached listener, so the render engine above
        // redraws too.
        super.invalidate();
        if (mInvalidateListener != null) {
            mInvalidateListener.onInvalidate();
        }
    }

    public boolean isInPlaybackState() {
        // Excludes idle, preparing and error states, where calling into MediaPlayer would be
        // invalid.
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public void openVideo() {
        // setVideoURI calls this at once, so without a surface the player stays unopened until
        // openVideo is called again.
        if (mUri == null || mSurface == null) {
            return;
        }

        // Drops any earlier player but keeps mTargetState, so a pending start survives reopening.
        release(false);
        try {
            mMediaPlayer = new ReportMediaPlayer();

            // Inner listeners are attached before prepareAsync so no callback from the new player
            // is missed.
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);

            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(getContext(), mUri, null);
            mMediaPlayer.setSurface(mSurface);

            mMediaPlayer.setScreenOnWhilePlaying(true);

            // Preparation finishes asynchronously; the state becomes PREPARED only in
            // mPreparedListener.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException e) {
            QAdLog.e(TAG, e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException e) {
            QAdLog.e(TAG, e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void pause() {
        // Pauses only if actually playing, but always records PAUSED as the target so a later
        // onPrepared will not start playback.
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }
        }
        mTargetState = STATE_PAUSED;
    }

    public void resume() {
        // Reopens from scratch: the old player is released, a new one is prepared, and
        // mTargetState decides whether it starts.
        openVideo();
    }

    /**
     * With clearTargetState false the requested state is kept; openVideo, its only caller here,
     * passes false.
     */
    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void start() {
        // Before preparation finishes this only records PLAYING as the target, and
        // mPreparedListener calls start again once ready.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void stopPlayback() {
        // Unlike release, this stops the player first and also clears the target state, so nothing
        // restarts on a later prepare.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    public MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    };

    public MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // PREPARED is set before the outer callback, so that callback already sees
            // isInPlaybackState true; video size is read afterwards, and then a deferred start is
            // honored.
            mCurrentState = STATE_PREPARED;

            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    public MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            // Layout is requested only once both dimensions are nonzero, since 0 means the size is
            // not known yet.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                requestLayout();
            }
        }
    };

    public MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            QAdLog.d(TAG, "Error: " + framework_err + "," + impl_err);
            // Setting both states blocks any deferred start; returning true marks the error as
            // handled, so MediaPlayer does not also call the completion listener.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err);
            }
            return true;
        }
    };

    public MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
            // Forwards every info event but returns true whatever the outer listener returns.
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, arg1, arg2);
            }
            return true;
        }
    };

    public MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
        }
    };
}
