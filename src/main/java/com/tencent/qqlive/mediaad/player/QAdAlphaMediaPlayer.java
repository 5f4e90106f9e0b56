/*
 * Plays a video file with a MediaPlayer whose output Surface wraps the video texture of a GL
 * renderer built on a caller-supplied SurfaceTexture. Most player work is posted to
 * QAdPlayerMessageThread through singleExecutor. Preparation needs two inputs that may arrive in
 * either order: the renderer's GL-ready callback, which creates the player, and setDataSource;
 * checkPrepare runs after each and acts once both exist. A startPlay issued before preparation is
 * remembered in mTargetPlaying and carried out in onPrepared. Every state change is forwarded to
 * the listener, and any failure moves to STATE_ERROR and then releases the player, surface and
 * renderer.
 */
package com.tencent.qqlive.mediaad.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.qqlive.mediaad.view.anchor.opengl.SuperCornerAdTextureRenderer;
import com.tencent.qqlive.mediaad.view.anchor.opengl.TextureSurfaceRenderer;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdAlphaMediaPlayer {
    private static final String TAG = "QAdAlphaMediaPlayer";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPED = 5;
    public static final int STATE_SEEKCOMPLETED = 7;
    public static final int STATE_COMPLETED = 8;
    public static final int STATE_ERROR = 9;

    /**
     * Read on caller threads by isPlaying and isPausing but written inside posted tasks and in
     * release, hence volatile.
     */
    private volatile int mPlayerState = STATE_IDLE;
    private boolean mOutputMute;
    private boolean mLoopPlay;
    private MediaPlayer mPlayer;
    private String mDataSource;
    private SuperCornerAdTextureRenderer mRenderer;
    private Surface mSurface;
    /**
     * Set by releaseRenderer and checked in the GL-ready task, so a GL callback that arrives after
     * release does not create a new player.
     */
    private volatile boolean mReleased;
    // 未准备好时请求播放，等准备完成后再开始
    private boolean mTargetPlaying = false;

    private final QAdAlphaPlayerListener mListener;

    /**
     * GL readiness creates the MediaPlayer on the message thread and then tries to prepare; a GL
     * init failure goes straight to the error path.
     */
    private final TextureSurfaceRenderer.RendererStatusChangeListener rendererStatusChangeListener = new TextureSurfaceRenderer.SimpleRendererStatusChangeListener() {

        @Override
        public void onGLComponentsInited() {
            QAdLog.i(TAG, "onGLComponentsInited");
            singleExecutor(() -> {
                if (mReleased) {
                    return;
                }
                initMediaPlayer();
                checkPrepare();
            });
        }

        @Override
        public void onGLInitFailed() {
            notifyListenerError();
        }
    };

    /**
     * No MediaPlayer exists after construction; it is created only when the renderer reports that
     * its GL components are ready.
     */
    public QAdAlphaMediaPlayer(QAdSurfaceTextureInfo textureInfo, QAdAlphaPlayerListener listener) {
        mListener = listener;
        initRenderer(textureInfo);
    }

    /**
     * If the player does not exist yet, the path is only stored, and preparation happens later
     * from the GL-ready task.
     */
    public void setDataSource(String path) {
        singleExecutor(() -> {
            QAdLog.d(TAG, "setDataSource() " + path);
            mDataSource = path;
            checkPrepare();
        });
    }

    public void setLoopPlay(boolean loop) {
        QAdLog.d(TAG, "setLoopPlay() " + loop);
        // Stored at once so checkPrepare applies it to a player created later; the posted task
        // covers a player that already exists.
        mLoopPlay = loop;
        singleExecutor(() -> {
            try {
                if (mPlayer != null) {
                    QAdLog.d(TAG, "setLoopPlay() real");
                    mPlayer.setLooping(mLoopPlay);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on the caller thread, not posted; returns false when there is no player yet, but the
     * flag is kept and applied in checkPrepare.
     */
    public boolean setOutputMute(boolean mute) {
        QAdLog.d(TAG, "setOutputMute() " + mute);
        mOutputMute = mute;
        try {
            if (mPlayer != null) {
                QAdLog.d(TAG, "setOutputMute() real");
                mPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startPlay() {
        QAdLog.d(TAG, "startPlay()");
        singleExecutor(() -> {
            // Starts at once only from PREPARED, PAUSED or SEEKCOMPLETED; in any other state the
            // request is recorded and honoured in onPrepared.
            if (isPlayerState(STATE_PREPARED) || isPlayerState(STATE_PAUSED)
                    || isPlayerState(STATE_SEEKCOMPLETED)) {
                start();
            } else {
                mTargetPlaying = true;
            }
        });
    }

    public void pause() {
        QAdLog.d(TAG, "pause()");
        singleExecutor(() -> {
            try {
                // Only a playing player is paused, so a pause during preparation has no effect.
                if (mPlayer != null && isPlayerState(STATE_PLAYING)) {
                    mPlayer.pause();
                    setPlayerState(STATE_PAUSED);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    private void start() {
        QAdLog.d(TAG, "start()");
        try {
            if (mPlayer != null) {
                mPlayer.start();
                setPlayerState(STATE_PLAYING);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        QAdLog.d(TAG, "stop()");
        singleExecutor(() -> {
            try {
                if (mPlayer != null) {
                    mPlayer.stop();
                    setPlayerState(STATE_STOPED);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reads the player directly on the caller thread; returns 0 when there is no player or the
     * call throws. getDuration behaves the same way.
     */
    public long getPosition() {
        try {
            if (mPlayer != null) {
                return mPlayer.getCurrentPosition();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getDuration() {
        try {
            if (mPlayer != null) {
                return mPlayer.getDuration();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Completion arrives through the seek listener as STATE_SEEKCOMPLETED, which startPlay accepts
     * as a state it can start from.
     */
    public void seekTo(int position) {
        QAdLog.d(TAG, "seekTo() " + position);
        singleExecutor(() -> {
            try {
                if (mPlayer != null) {
                    mPlayer.seekTo(position);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public boolean isPlaying() {
        return mPlayer != null && isPlayerState(STATE_PLAYING);
    }

    public boolean isPausing() {
        return mPlayer != null && isPlayerState(STATE_PAUSED);
    }

    public void setSurfaceSize(int width, int height) {
        mRenderer.setSurfaceSize(width, height);
    }

    /**
     * Runs synchronously on the caller thread. STATE_IDLE is set only if a player existed, and
     * IDLE has no listener callback.
     */
    public void release() {
        QAdLog.d(TAG, "release()");
        try {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
                setPlayerState(STATE_IDLE);
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            releaseRenderer();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void checkPrepare() {
        QAdLog.d(TAG, "checkPrepare() " + mPlayer + ", " + mPlayerState);
        // Whichever of setDataSource and the GL-ready task runs second does the work; the IDLE
        // guard stops a second setDataSource and prepareAsync once PREPARING is reached.
        if (mPlayer != null && !TextUtils.isEmpty(mDataSource)) {
            if (isPlayerState(STATE_IDLE)) {
                try {
                    mPlayer.setDataSource(mDataSource);
                    setOutputMute(mOutputMute);
                    mPlayer.setLooping(mLoopPlay);
                    // Wrapping the renderer's video texture is what feeds decoded frames into the
                    // GL renderer instead of a view.
                    mSurface = new Surface(mRenderer.getVideoTexture());
                    mPlayer.setSurface(mSurface);
                    mPlayer.prepareAsync();

                    setPlayerState(STATE_PREPARING);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any failure during setup sends the error callback and then releases
                    // everything.
                    notifyListenerError();
                }
            }
        }
    }

    private void initMediaPlayer() {
        QAdLog.d(TAG, "initMediaPlayer()");
        try {
            // Each listener reposts its callback to the message thread before touching state.
            mPlayer = new ReportMediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnPreparedListener(mOnPreparedListener);
            mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setOnErrorListener(mOnErrorListener);

            // If the state is already IDLE, setPlayerState does not fire, so creating the player
            // produces no callback.
            setPlayerState(STATE_IDLE);
        } catch (Throwable e) {
            e.printStackTrace();
            QAdLog.d(TAG, "initMediaPlayer() Throwable");
            mPlayer = null;
            notifyListenerError();
        }
    }

    private void initRenderer(QAdSurfaceTextureInfo textureInfo) {
        if (textureInfo == null || textureInfo.getSurfaceTexture() == null
                || textureInfo.getWidth() == 0 || textureInfo.getHeight() == 0) {
            return;
        }

        QAdLog.i(TAG, "initRenderer() " + textureInfo.toString());
        // Clears any earlier player and surface before replacing the renderer.
        release();
        mRenderer = new SuperCornerAdTextureRenderer(textureInfo.getSurfaceTexture(),
                textureInfo.getWidth(), textureInfo.getHeight());
        mRenderer.setRendererStatusChangeListener(rendererStatusChangeListener);
    }

    private void releaseRenderer() {
        if (mRenderer != null) {
            // Set only when a renderer exists; without one, mReleased stays false.
            mReleased = true;
            mRenderer.onPause();
            mRenderer.setRendererStatusChangeListener(null);
        }
    }

    private boolean isPlayerState(int state) {
        return mPlayer != null && mPlayerState == state;
    }

    private void setPlayerState(int state) {
        // Notifies only on a real change, so repeating the same state produces no second callback.
        if (mPlayerState != state) {
            QAdLog.d(TAG, "setPlayerState() " + state);
            mPlayerState = state;
            notifyListener(state);
        }
    }

    private void notifyListener(int state) {
        if (mListener == null) {
            return;
        }

        switch (state) {
            case STATE_PREPARED:
                mListener.onPrepared();
                break;
            case STATE_SEEKCOMPLETED:
                mListener.onSeekComplete();
                break;
            case STATE_COMPLETED:
                mListener.onComplete();
                break;
            case STATE_STOPED:
                mListener.onStop();
                break;
            case STATE_ERROR:
                mListener.onError();
                break;
            case STATE_PLAYING:
                mListener.onStart();
                break;
            case STATE_PAUSED:
                mListener.onPause();
                break;
        }
    }

    private void notifyListenerError() {
        // The error is reported first; the release that follows moves the state to IDLE when a
        // player existed, without another callback.
        setPlayerState(STATE_ERROR);
        release();
    }

    private void singleExecutor(Runnable runnable) {
        if (runnable != null) {
            QAdPlayerMessageThread.getInstance().post(runnable);
        }
    }

    private void onPrepared(MediaPlayer mp) {
        // Reposted because MediaPlayer invokes this callback on its own thread. PREPARED is
        // reported before the video size reaches the renderer, and a pending start is posted as a
        // separate task.
        singleExecutor(() -> {
            setPlayerState(STATE_PREPARED);
            try {
                mRenderer.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mTargetPlaying) {
                mTargetPlaying = false;
                singleExecutor(this::start);
            }
        });
    }

    private final MediaPlayer.OnPreparedListener mOnPreparedListener = mp -> onPrepared(mp);

    private final MediaPlayer.OnCompletionListener onCompletionListener = mp -> singleExecutor(() -> {
        setPlayerState(STATE_COMPLETED);
    });

    private final MediaPlayer.OnErrorListener mOnErrorListener = (mp, what, extra) -> {
        singleExecutor(QAdAlphaMediaPlayer.this::notifyListenerError);
        // Returning false tells MediaPlayer that the error was not handled, so it may also invoke
        // the completion listener.
        return false;
    };

    private final MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = mp -> singleExecutor(() -> {
        setPlayerState(STATE_SEEKCOMPLETED);
    });

    /**
     * Each callback matches the state of the same name; IDLE and PREPARING have none.
     */
    public interface QAdAlphaPlayerListener {
        void onPrepared();

        void onStart();

        void onPause();

        void onStop();

        void onSeekComplete();

        void onComplete();

        void onError();
    }

    /**
     * A no-op adapter, so callers override only the callbacks they need.
     */
    public static class SimpleQAdAlphaPlayerListener implements QAdAlphaPlayerListener {

        @Override
        public void onPrepared() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError() {

        }

    }

}
