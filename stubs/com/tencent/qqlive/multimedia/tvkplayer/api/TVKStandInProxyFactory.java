// plain stand-in for the TVK/ThumbPlayer player SDK: its views are empty frames and its players keep the playback
// state (opened, prepared, playing, paused, position) and report it to their listeners on the main thread; nothing
// is fetched, decoded or shown
package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKProxyFactory;

public class TVKStandInProxyFactory implements ITVKProxyFactory {

    /**
     * The view draws nothing in this stub: it is an empty frame, and no frame of video ever
     * reaches it.
     */
    static class VideoView extends FrameLayout implements ITVKVideoViewBase {
        VideoView(Context context) {
            super(context);
        }
    }

    @Override
    public ITVKVideoViewBase createVideoView(Context context) {
        return new VideoView(context);
    }

    @Override
    public ITVKVideoViewBase createVideoView_Scroll(Context context) {
        return new VideoView(context);
    }

    @Override
    public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView) {
        // The context and the given view are ignored, so the player is never tied to the view it
        // was created for.
        return new MediaPlayer();
    }

    @Override
    public ITVKCacheMgr createCacheMgr() {
        return new ITVKCacheMgr() {
            private int nextId;

            @Override
            public int preLoadVideoById(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                    String definition, boolean preHead, long startPositionMs, long skipEndPositionMs) {
                // No video is loaded ahead in this stub: each call only hands out the next id,
                // counting from 1 for each cache manager, and stopPreloadById does nothing.
                return ++nextId;
            }

            @Override
            public void stopPreloadById(int preloadId) {
            }
        };
    }

    static class MediaPlayer implements ITVKMediaPlayer {
        private static final int IDLE = 0;
        private static final int PREPARING = 1;
        private static final int PREPARED = 2;
        private static final int PLAYING = 3;
        private static final int PAUSED = 4;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private int state = IDLE;
        private long position;
        private float speed = 1f;
        private boolean muted;
        private OnVideoPreparingListener preparingListener;
        private OnVideoPreparedListener preparedListener;
        /**
         * The completion, error, info, net-info, pre-ad, ad-click, permission-timeout and
         * user-info listeners are stored but never called here, so no end of video or failure is
         * ever reported.
         */
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnInfoListener infoListener;
        private OnNetVideoInfoListener netVideoInfoListener;
        private OnSeekCompleteListener seekCompleteListener;
        private OnPreAdListener preAdListener;
        private OnAdClickedListener adClickedListener;
        private OnPermissionTimeoutListener permissionTimeoutListener;
        private OnGetUserInfoListener getUserInfoListener;

        @Override
        public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                String definition, long startPositionMs, long skipEndPositionMs) {
            state = PREPARING;
            position = Math.max(0, startPositionMs);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Preparing is reported only if no stop, release or other state change came
                    // between opening and this posted task running.
                    if (state != PREPARING) {
                        return;
                    }
                    if (preparingListener != null) {
                        preparingListener.onVideoPreparing(MediaPlayer.this);
                    }
                    state = PREPARED;
                    if (preparedListener != null) {
                        preparedListener.onVideoPrepared(MediaPlayer.this);
                    }
                }
            });
        }

        @Override
        public void start() {
            if (state == PREPARED || state == PAUSED || state == PLAYING) {
                state = PLAYING;
            }
        }

        @Override
        public void pause() {
            if (state == PLAYING) {
                state = PAUSED;
            }
        }

        @Override
        public void stop() {
            state = IDLE;
        }

        @Override
        public void release() {
            state = IDLE;
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void seekTo(int positionMs) {
            // Only the stored position moves; it never advances while playing, so
            // getCurrentPosition gives the last start or seek position.
            position = Math.max(0, positionMs);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (seekCompleteListener != null) {
                        seekCompleteListener.onSeekComplete(MediaPlayer.this);
                    }
                }
            });
        }

        @Override
        public boolean isPlaying() {
            return state == PLAYING;
        }

        @Override
        public boolean isPausing() {
            return state == PAUSED;
        }

        @Override
        public boolean isPlayingAD() {
            return false;
        }

        @Override
        public boolean isADRunning() {
            return false;
        }

        @Override
        public long getCurrentPosition() {
            return position;
        }

        @Override
        public long getDuration() {
            // Always 0 in this stub, since no video is fetched to have a length.
            return 0;
        }

        @Override
        public int getBufferPercent() {
            return 0;
        }

        @Override
        public void onClickPause(ViewGroup adContainer) {
        }

        @Override
        public void onRealTimeInfoChange(int infoKey, Object infoValue) {
        }

        @Override
        public void onSkipAdResult(boolean skip) {
        }

        @Override
        public void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition) {
        }

        @Override
        public void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition) {
            // Reopens at the stored position with a null context and no skip of the end;
            // switchDefinition above does nothing at all.
            openMediaPlayer(null, userInfo, videoInfo, definition, position, 0);
        }

        @Override
        public void updateUserInfo(TVKUserInfo userInfo) {
        }

        @Override
        public void updatePlayerVideoView(ITVKVideoViewBase videoView) {
        }

        @Override
        public void setPlaySpeedRatio(float ratio) {
            // Speed and mute are only stored here and change nothing, as nothing is played.
            speed = ratio;
        }

        @Override
        public void setOutputMute(boolean mute) {
            muted = mute;
        }

        @Override
        public void setOnVideoPreparingListener(OnVideoPreparingListener listener) {
            preparingListener = listener;
        }

        @Override
        public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        @Override
        public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
            netVideoInfoListener = listener;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            seekCompleteListener = listener;
        }

        @Override
        public void setOnPreAdListener(OnPreAdListener listener) {
            preAdListener = listener;
        }

        @Override
        public void setOnAdClickedListener(OnAdClickedListener listener) {
            adClickedListener = listener;
        }

        @Override
        public void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener) {
            permissionTimeoutListener = listener;
        }

        @Override
        public void setOnGetUserInfoListener(OnGetUserInfoListener listener) {
            getUserInfoListener = listener;
        }
    }
}
