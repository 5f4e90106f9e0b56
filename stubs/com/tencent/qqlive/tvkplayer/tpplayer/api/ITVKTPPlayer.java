// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tpplayer.api;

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
}
