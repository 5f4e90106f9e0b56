// plain stand-in for the TVK/ThumbPlayer player SDK: the player it creates decodes nothing. It keeps
// the settings it is given, reports prepared on the main thread after prepareAsync and, as it has
// nothing to play, reports its start and its completion on the main thread after start.
package com.tencent.qqlive.tvkplayer.tpplayer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.TPVideoInfo;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.report.ITPReportManager;

public class TVKTPPlayerFactory {
    public static ITVKTPPlayer createPlayer(Context context, Looper looper) {
        return new StandInPlayer(looper == null ? Looper.getMainLooper() : looper);
    }

    private static class StandInPlayer implements ITVKTPPlayer {
        private enum State { IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED, RELEASED }

        private final Handler handler;
        private volatile Listener listener;
        private volatile State state = State.IDLE;
        private long positionMs;

        StandInPlayer(Looper looper) {
            this.handler = new Handler(looper);
        }

        @Override
        public void setPlayerListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void setOptionalParam(TPOptionalParam param) {
            if (param != null && param.getKey() == 100) {
                positionMs = param.getLongValue();
            }
        }

        @Override
        public void setVideoInfo(TPVideoInfo videoInfo) {
        }

        @Override
        public void setMediaAsset(ITPMediaAsset asset) {
        }

        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void prepareAsync() {
            state = State.PREPARING;
            handler.post(() -> {
                if (state == State.PREPARING) {
                    state = State.PREPARED;
                    Listener current = listener;
                    if (current != null) {
                        current.onPrepared();
                    }
                }
            });
        }

        @Override
        public void start() {
            if (state != State.PREPARED && state != State.PAUSED) {
                return;
            }
            state = State.PLAYING;
            handler.post(() -> {
                Listener current = listener;
                if (state == State.PLAYING && current != null) {
                    current.onInfo(1001, 0, 0, null);
                }
                if (state == State.PLAYING) {
                    state = State.STOPPED;
                    if (current != null) {
                        current.onCompletion();
                    }
                }
            });
        }

        @Override
        public void pause() {
            if (state == State.PLAYING) {
                state = State.PAUSED;
            }
        }

        @Override
        public void stop() {
            if (state != State.RELEASED) {
                state = State.STOPPED;
            }
        }

        @Override
        public void release() {
            state = State.RELEASED;
            listener = null;
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void seekTo(int positionMs, int mode) {
            this.positionMs = Math.max(0, positionMs);
            handler.post(() -> {
                Listener current = listener;
                if (current != null) {
                    current.onSeekComplete();
                }
            });
        }

        /**
         * Answers the position last set through option key 100 or by seekTo, and it never moves
         * while playing, unlike a real player, whose position advances as the media plays.
         */
        @Override
        public long getCurrentPositionMs() {
            return positionMs;
        }

        /**
         * Always 0 in this stub, whereas a real player answers the length of the media it has
         * prepared.
         */
        @Override
        public long getDurationMs() {
            return 0;
        }

        @Override
        public void setLoopback(boolean loopback) {
        }

        @Override
        public void setOutputMute(boolean mute) {
        }

        @Override
        public void setAudioGainRatio(float ratio) {
        }

        @Override
        public void setPlaySpeedRatio(float ratio) {
        }

        @Override
        public ITPReportManager getReportManager() {
            return null;
        }
    }
}
