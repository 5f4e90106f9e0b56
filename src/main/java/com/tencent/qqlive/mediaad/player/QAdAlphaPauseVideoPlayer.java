/*
 * Adapts a QAdAlphaMediaPlayer to the IQAdMediaPlayer interface so callers written for the generic
 * ad player can drive it. Playback, pause, stop, release, position, duration, looping and mute are
 * forwarded to the wrapped player. The listener built in the constructor turns its complete,
 * prepared and error callbacks into onEvent calls with codes 0, 1 and 3 on the most recently
 * registered callback. Several interface methods only log or do nothing. openPlayer supplies the
 * data source that start later plays.
 */
package com.tencent.qqlive.mediaad.player;

import android.text.TextUtils;

import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.List;
import java.util.Map;

public class QAdAlphaPauseVideoPlayer implements IQAdMediaPlayer {
    private static final String TAG = "QAdAlphaPauseVideoPlayer";

    private final QAdAlphaMediaPlayer mPlayer;
    /**
     * Read each time an event fires, so it may be set or replaced after construction; events that
     * arrive while it is null are dropped.
     */
    private IQAdMediaPlayerCallBack mIQAdMediaPlayerCallBack;

    public QAdAlphaPauseVideoPlayer(QAdSurfaceTextureInfo qAdSurfaceTextureInfo) {
        // Each callback passes zero, zero and null for the remaining arguments, so a receiver
        // tells these events apart only by the first code.
        QAdAlphaMediaPlayer.SimpleQAdAlphaPlayerListener qAdAlphaPlayerListener = new QAdAlphaMediaPlayer.SimpleQAdAlphaPlayerListener() {
            @Override
            public void onComplete() {
                if (mIQAdMediaPlayerCallBack != null) {
                    mIQAdMediaPlayerCallBack.onEvent(0, 0, 0, null);
                }
            }

            @Override
            public void onPrepared() {
                if (mIQAdMediaPlayerCallBack != null) {
                    mIQAdMediaPlayerCallBack.onEvent(1, 0, 0, null);
                }
            }

            @Override
            public void onError() {
                if (mIQAdMediaPlayerCallBack != null) {
                    mIQAdMediaPlayerCallBack.onEvent(3, 0, 0, null);
                }
            }
        };
        mPlayer = new QAdAlphaMediaPlayer(qAdSurfaceTextureInfo, qAdAlphaPlayerListener);
    }

    @Override
    public long getCurrentPositionMs() {
        return mPlayer.getPosition();
    }

    @Override
    public long getPlayDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public boolean isPausing() {
        return mPlayer.isPausing();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void openPlayer(List<QAdVideoItem> list, long startPosition) {
        // Only the first item is used; a null or empty list, or a null first item, returns without
        // setting any data source.
        if (Utils.isEmpty(list) || null == list.get(0)) {
            return;
        }
        QAdVideoItem item = list.get(0);
        QAdLog.d(TAG, "openPlayer " + item);
        // The play URL takes priority over the cache path; when both are empty, no data source is
        // set.
        if (!TextUtils.isEmpty(item.getPlayUrl())) {
            mPlayer.setDataSource(item.getPlayUrl());
        } else if (!TextUtils.isEmpty(item.getCachePath())) {
            mPlayer.setDataSource(item.getCachePath());
        }
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public void seekTo(long l) {
    }

    @Override
    public void seekToAccuratePos(long l) {
    }

    @Override
    public void seekToNextVideo() {
        QAdLog.d(TAG, "seekToNextVideo()");
    }

    @Override
    public void setAudioGainRatio(float v) {
        QAdLog.d(TAG, "setAudioGainRatio() " + v);
    }

    @Override
    public boolean setLoopPlay(boolean b) {
        // Returns true whatever the wrapped player does with the flag, unlike setOutputMute, which
        // passes its result through.
        mPlayer.setLoopPlay(b);
        return true;
    }

    @Override
    public boolean setOutputMute(boolean b) {
        return mPlayer.setOutputMute(b);
    }

    @Override
    public void setPlayerOptionalParams(Map<Integer, Object> map) {
        QAdLog.d(TAG, "setPlayerOptionalParams()");
    }

    @Override
    public void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack qAdMediaPlayerCallBack) {
        mIQAdMediaPlayerCallBack = qAdMediaPlayerCallBack;
    }

    @Override
    public void setSpeedRatio(float v) {

    }

    @Override
    public void start() {
        mPlayer.startPlay();
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void updateRenderSurface(IQAdPlayerView playerView) {
        QAdLog.d(TAG, "updateRenderSurface()");
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {
        QAdLog.d(TAG, "updateUserInfo()");
    }
}
