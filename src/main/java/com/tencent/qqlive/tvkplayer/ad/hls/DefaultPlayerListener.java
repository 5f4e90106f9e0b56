/*
 * Implements ITVKTPPlayer.Listener with empty bodies so that subclasses, such as AdPlayerListener,
 * override only the callbacks they need. Both frame-processing callbacks return null and every
 * other callback does nothing.
 */
package com.tencent.qqlive.tvkplayer.ad.hls;

import android.graphics.Bitmap;

import com.tencent.qqlive.tvkplayer.tpplayer.api.ITVKTPPlayer;
import com.tencent.thumbplayer.api.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.api.TPPostProcessFrameBuffer;
import com.tencent.thumbplayer.api.TPSubtitleData;
import com.tencent.thumbplayer.api.TPSubtitleFrameBuffer;
import com.tencent.thumbplayer.api.TPVideoFrameBuffer;

public class DefaultPlayerListener implements ITVKTPPlayer.Listener {

    @Override
    public void onError(int what, int extra, long arg1, long arg2) {
    }

    @Override
    public void onInfo(int what, long arg1, long arg2, Object obj) {
    }

    @Override
    public void onVideoSizeChanged(long width, long height) {
    }

    @Override
    public void onPrepared() {
    }

    /**
     * Returns null rather than the frame passed in, as onAudioProcessFrameOut also does.
     */
    @Override
    public TPPostProcessFrameBuffer onVideoProcessFrameOut(TPPostProcessFrameBuffer videoProcessFrame) {
        return null;
    }

    @Override
    public TPPostProcessFrameBuffer onAudioProcessFrameOut(TPPostProcessFrameBuffer audioProcessFrame) {
        return null;
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onAudioFrameOut(TPAudioFrameBuffer audioFrame) {
    }

    @Override
    public void onSubtitleFrameOut(TPSubtitleFrameBuffer subtitleFrame) {
    }

    @Override
    public void onVideoFrameOut(TPVideoFrameBuffer videoFrame) {
    }

    @Override
    public void onDetailInfo(TPPlayerDetailInfo detailInfo) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onCaptureVideoSuccess(Bitmap bitmap) {
    }

    @Override
    public void onCaptureVideoFailed(int what) {
    }

    @Override
    public void onSubtitleData(TPSubtitleData subTitleData) {
    }
}
