// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tpplayer.api;

import android.view.Surface;

import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.TPVideoInfo;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.report.ITPReportManager;

import android.graphics.Bitmap;

import com.tencent.thumbplayer.api.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.api.TPPostProcessFrameBuffer;
import com.tencent.thumbplayer.api.TPSubtitleData;
import com.tencent.thumbplayer.api.TPSubtitleFrameBuffer;
import com.tencent.thumbplayer.api.TPVideoFrameBuffer;

public interface ITVKTPPlayer {
    interface Listener {
        void onError(int what, int extra, long arg1, long arg2);

        void onInfo(int what, long arg1, long arg2, Object obj);

        void onVideoSizeChanged(long width, long height);

        void onPrepared();

        TPPostProcessFrameBuffer onVideoProcessFrameOut(TPPostProcessFrameBuffer videoProcessFrame);

        TPPostProcessFrameBuffer onAudioProcessFrameOut(TPPostProcessFrameBuffer audioProcessFrame);

        void onCompletion();

        void onAudioFrameOut(TPAudioFrameBuffer audioFrame);

        void onSubtitleFrameOut(TPSubtitleFrameBuffer subtitleFrame);

        void onVideoFrameOut(TPVideoFrameBuffer videoFrame);

        void onDetailInfo(TPPlayerDetailInfo detailInfo);

        void onSeekComplete();

        void onCaptureVideoSuccess(Bitmap bitmap);

        void onCaptureVideoFailed(int what);

        void onSubtitleData(TPSubtitleData subTitleData);
    }

    void setPlayerListener(Listener listener);

    void setOptionalParam(TPOptionalParam param);

    void setVideoInfo(TPVideoInfo videoInfo);

    void setMediaAsset(ITPMediaAsset asset);

    void setSurface(Surface surface);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int positionMs, int mode);

    long getCurrentPositionMs();

    long getDurationMs();

    void setLoopback(boolean loopback);

    void setOutputMute(boolean mute);

    void setAudioGainRatio(float ratio);

    void setPlaySpeedRatio(float ratio);

    /** The player's report manager, or null when it reports nothing. */
    ITPReportManager getReportManager();
}
