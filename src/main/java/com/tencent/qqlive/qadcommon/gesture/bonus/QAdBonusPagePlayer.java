/*
 * Plays one video into a SurfaceView that it adds to a caller-supplied container, using a
 * MediaPlayer, and reports playback moments as PlayerEvent notifications through
 * PlayerEventObserver. init must run first, because it builds the surface and the player.
 * loadVideo stores the params but starts playback only once surfaceCreated has fired, and
 * surfaceCreated reloads the stored params if they arrived earlier. Preparation is asynchronous:
 * onPrepared starts playback, and each start also begins a repeating 300 ms handler loop that
 * posts the current position until completion, error, pause or release stops it. mCurrentState
 * gates pause, resume and restart, and onPageOut releases the player for good.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.qadcommon.splitpage.player.BindSmallTitleParam;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.player.VideoParams;
import com.tencent.qqlive.qadcommon.splitpage.player.SplitPagePlayerUtils;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The class registers itself as the listener on both the MediaPlayer and the SurfaceHolder, so
 * every callback below runs against this instance's shared fields.
 */
public class QAdBonusPagePlayer implements ISplitPagePlayer, SurfaceHolder.Callback, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private static final String TAG = "QAdBonusPagePlayer";
    private static final int ERROR_UNKNOWN = 0;
    private static final int MSG_UPDATE_PROGRESS = 1;
    /**
     * Delay in milliseconds between progress ticks; the handler reposts itself with this delay
     * after each tick.
     */
    private static final int DEFAULT_PROGRESS_UPDATE_INTERVAL = 300;
    /**
     * The states are compared only for equality, never by order, so STATE_ERROR being -1 does not
     * matter.
     */
    @IntDef({PlayerState.STATE_IDLE, PlayerState.STATE_PREPARING, PlayerState.STATE_PREPARED,
            PlayerState.STATE_PLAYING, PlayerState.STATE_PAUSED, PlayerState.STATE_COMPLETED, PlayerState.STATE_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerState {
        int STATE_IDLE = 0;
        int STATE_PREPARING = 1;
        int STATE_PREPARED = 2;
        int STATE_PLAYING = 3;
        int STATE_PAUSED = 4;
        int STATE_COMPLETED = 5;
        int STATE_ERROR = -1;
    }

    /**
     * Null before init, after onPageOut, or if initVideoView threw before creating the player; the
     * public calls check for null and do nothing in that case.
     */
    private MediaPlayer mPlayer;
    private Context mContext;
    @PlayerState
    private int mCurrentState = PlayerState.STATE_IDLE;
    /**
     * Only surfaceCreated sets this flag, and loadVideo reads it to decide between playing now and
     * waiting for the surface.
     */
    private boolean mIsSurfaceViewCreated;
    /**
     * The last params passed to loadVideo while the player was not playing; surfaceCreated replays
     * them when the surface arrives after loadVideo.
     */
    private VideoParams mVideoParams;
    /**
     * The unmuted volume taken from the params; setOutputMute applies it only when mute is false.
     */
    private float mVolume = 1.0f;

    // Woven replacement for SurfaceView.getHolder() that registers the view with the surface monitor
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    @HookCaller(value = "getHolder")
    public static SurfaceHolder getSurfaceHolder(SurfaceView surfaceView) {
        SurfaceViewMonitor.startMonitorSurfaceView(surfaceView);
        return surfaceView.getHolder();
    }

    @SuppressLint("HandlerLeak")
    private Handler mProgressUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                publishProgressUpdate();
                // Reposting after each publish keeps the loop going until
                // stopUpdateProgressHandler clears the queue; without it only one tick would fire.
                this.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, DEFAULT_PROGRESS_UPDATE_INTERVAL);
            }
        } 
    };

    /**
     * Must run before loadVideo, since it creates the MediaPlayer that loadVideo and the other
     * calls check for.
     */
    public void init(Context context, ViewGroup container) {
        mContext = context;
        initVideoView(context, container);
    }

    public void pause(boolean needSetPauseButton) {

    }

    /**
     * Runs only from the completed state; calling start on a completed MediaPlayer plays from the
     * beginning again, and publishStart restarts the progress loop.
     */
    public void restart() {
        QAdLog.d(TAG, "restart");
        if (mPlayer != null && mCurrentState == PlayerState.STATE_COMPLETED) {
            mPlayer.start();
            publishStart();
            mCurrentState = PlayerState.STATE_PLAYING;
        }
    }

    public boolean isPlaying() {
        // Reports false when there is no player, for example after release.
        return mPlayer != null ? mPlayer.isPlaying() : false;
    }

    public long getTotalDuration() {
        return SplitPagePlayerUtils.getPlaybackPosition(this);
    }

    public Pair getPlayerViewAndIndex() {
        return SplitPagePlayerUtils.getPlaybackInfo(this);
    }

    public void setPlayerBackIcon(boolean visible) {

    }

    public void setBindSmallTitleParam(BindSmallTitleParam param) {

    }


    /**
     * The holder callback is registered before the view is added to the container, so the later
     * surfaceCreated call is not missed. Any exception is logged and swallowed, which can leave
     * mPlayer null.
     */
    private void initVideoView(Context context, ViewGroup container) {
        QAdLog.d(TAG, "loadVideoAdUI");
        try {
            mContext = context;
            SurfaceView surfaceView = new SurfaceView(context);
            // Goes through the hook method above instead of calling getHolder directly.
            SurfaceHolder surfaceHolder = getSurfaceHolder(surfaceView);
            surfaceHolder.addCallback(this);
            surfaceHolder.setKeepScreenOn(true);
            mPlayer = new ReportMediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnInfoListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            // Attaching the view is what leads to surface creation, and so to surfaceCreated.
            container.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {

            QAdLog.e(TAG, "initVideoView --> " + "failed! exception = " + e.getMessage());

        }
    }

    private void initWithVideoParams(VideoParams videoParams) {
        // mVolume must be set before setOutputMute, because that method reads it to choose the
        // output level.
        mVideoParams = videoParams;
        mVolume = videoParams.volume;
        setOutputMute(videoParams.mute);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        QAdLog.d(TAG, "onPrepared");
        mCurrentState = PlayerState.STATE_PREPARED;
        // PREPARED lasts only until this check: playback starts at once, and publishStart runs
        // after start so that getDuration has a prepared player to read.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            publishStart();
            mCurrentState = PlayerState.STATE_PLAYING;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        QAdLog.d(TAG, "onCompletion");
        mCurrentState = PlayerState.STATE_COMPLETED;
        publishComplete();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        QAdLog.d(TAG, "onError");
        mCurrentState = PlayerState.STATE_ERROR;
        publishError(what);
        // Returning false means the MediaPlayer also calls onCompletion, so an error is followed
        // by the completed state and a completion event.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                publishStartRending();
                break;
            default:
                break;
        }
        // Only the rendering-start info is reported; returning true marks every info event as
        // handled.
        return true;    
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        QAdLog.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        QAdLog.d(TAG, "surfaceCreated");
        if (mPlayer != null) {
            // The display is attached before any load, so decoded frames have a surface to draw
            // on.
            mPlayer.setDisplay(surfaceHolder);
        }
        mIsSurfaceViewCreated = true;
        // Covers the case where loadVideo ran before the surface existed and only stored its
        // params.
        if (mVideoParams != null) {
            loadVideo(mVideoParams);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        QAdLog.d(TAG, "surfaceDestroyed");
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onPagePause() {
        pause();
    }

    @Override
    public void onPageResume() {
        resume();
    }

    public void onPageStart() {

    }

    @Override
    public void onPageStop() {

    }

    @Override
    public void onPageOut() {
        // Leaving the page releases the player permanently; nothing in this class creates a new
        // one afterwards.
        releaseVideoResource();
    }

    @Override
    public void rollUp() {

    }

    @Override
    public void rollDown() {

    }

    @Override
    public boolean onSystemBackPressed() {
        return false;
    }

    @Override
    public void loadVideo(VideoParams videoParams) {
        QAdLog.d(TAG, "loadVideo: " + videoParams);
        // A call made while the player is playing is ignored, including its new params.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            initWithVideoParams(videoParams);
            if (!TextUtils.isEmpty(videoParams.url)) {
                // Without a surface, only the params are stored; surfaceCreated picks them up
                // later.
                if (mIsSurfaceViewCreated) {
                    play(videoParams.url);
                }
            } else {
                // A null or empty url publishes an error with reason 0 and leaves the state
                // unchanged.
                publishError(ERROR_UNKNOWN);
            }
        }
    }

    public void pause() {
        QAdLog.d(TAG, "pause");
        if (mPlayer != null && mCurrentState == PlayerState.STATE_PLAYING) {
            mPlayer.pause();
            // Stops the progress loop; resume calls publishStart, which starts it again.
            stopUpdateProgressHandler();
            mCurrentState = PlayerState.STATE_PAUSED;
        }
    }

    private void resume() {
        QAdLog.d(TAG, "resume");
        if (mPlayer != null && mCurrentState == PlayerState.STATE_PAUSED) {
            mPlayer.start();
            publishStart();
            mCurrentState = PlayerState.STATE_PLAYING;
        }
    }

    public void setOutputMute(boolean mute) {
        QAdLog.d(TAG, "setOutputMute: " + mute);
        if (mPlayer != null) {
            // For example, with a volume of 0.6 from the params, unmuted gives setVolume(0.6, 0.6)
            // and muted gives setVolume(0, 0).
            float volume = mute ? 0.0f : mVolume;
            mPlayer.setVolume(volume, volume);
        }
    }

    private void play(@NonNull String videoUrl) {
        QAdLog.d(TAG, "play url: " + videoUrl);
        try {
            // reset returns the player to its idle state so that a new data source can be set,
            // even after an earlier completed or failed run.
            mPlayer.reset();
            mPlayer.setDataSource(mContext, Uri.parse(videoUrl));
            mPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mPlayer.setLooping(false);
            // Preparation is asynchronous; onPrepared or onError follows on the player's callback.
            mPlayer.prepareAsync();
            mCurrentState = PlayerState.STATE_PREPARING;
        } catch (Exception e) {
            // A failure publishes an error with reason 0 and leaves mCurrentState as it was.
            QAdLog.w(TAG, e, "play failed");
            publishError(0);
        }   
    }

    private void releaseVideoResource() {
        QAdLog.d(TAG, "releaseVideoResource");
        if (mPlayer != null) {
            // stop can throw in some player states; the catch ensures that mPlayer is still nulled
            // and the progress loop is still stopped.
            try {
                mPlayer.stop();
                mPlayer.release();
                mPlayer.setOnPreparedListener(null);
                mPlayer.setOnInfoListener(null);
                mPlayer.setOnCompletionListener(null);
                mPlayer.setOnErrorListener(null);
            } catch (Throwable throwable) {
                QAdLog.w(TAG, throwable, "releaseVideoResource, mediaplayer stop error.");
            }
            mPlayer = null;
        }

        stopUpdateProgressHandler();
    }

    /**
     * The completion event carries the position at which playback ended, and it stops the progress
     * loop.
     */
    private void publishComplete() {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = 4;
        if (mPlayer != null) {
            playerEvent.timeOffset = mPlayer.getCurrentPosition();
        }
        playerEvent.failReason = ERROR_UNKNOWN;
        PlayerEventObserver.notifyEvent(playerEvent);
        stopUpdateProgressHandler();
    }
    
    private void publishError(int failReason) {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = 5;
        playerEvent.failReason = failReason;
        PlayerEventObserver.notifyEvent(playerEvent);
        stopUpdateProgressHandler();
    }

    /**
     * Every path that starts playback goes through here: the event's timeOffset carries the total
     * duration, and the progress loop is started.
     */
    private void publishStart() {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = 1;
        if (mPlayer != null) {
            playerEvent.timeOffset = mPlayer.getDuration();
        }
        PlayerEventObserver.notifyEvent(playerEvent);
        startUpdateProgressHandler();
    }

    private void publishStartRending() {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = 7;
        PlayerEventObserver.notifyEvent(playerEvent);
    }

    /**
     * Each tick sends the current playback position in timeOffset.
     */
    private void publishProgressUpdate() {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = 14;
        if (mPlayer != null) {
            playerEvent.timeOffset = mPlayer.getCurrentPosition();
        }
        PlayerEventObserver.notifyEvent(playerEvent);
    }

    private void startUpdateProgressHandler() {
        mProgressUpdateHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    private void stopUpdateProgressHandler() {
        // A null token removes every message and callback of this handler, including the pending
        // delayed tick.
        mProgressUpdateHandler.removeCallbacksAndMessages(null);
    }
}
