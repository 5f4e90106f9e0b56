// plain stand-in for the canvas ad engine's page view contract (the native canvas renderer is not rebuilt)
package com.tencent.qqlive.qadcore.canvasad.legonative;

import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView.VideoInfo;

public interface ILNView {

    void setOnPagerStateChangedListener(OnPagerStateChangedListener listener);

    void setOnTitleClickListener(OnTitleClickListener listener);

    void setOnVideoStateChangedListener(OnVideoStateChangedListener listener);

    interface OnPagerStateChangedListener {
        void onPagerScrolling(int scrollY);

        void onPagerScrollToBottom();

        void onPagerPageLoadFinish(int page, long time);

        void onPagerButtonClick(String url);
    }

    interface OnTitleClickListener {
        void onTitleCloseClick();

        void onTitleShareClick(String title, String desc, String url, String iconUrl);
    }

    interface OnVideoStateChangedListener {
        void onVideoInit(VideoInfo mediaInfo);

        void onVideoPlaying(VideoInfo mediaInfo);

        void onVideoPause(VideoInfo mediaInfo);

        void onVideoComplete(VideoInfo mediaInfo);

        void onVideoPositionUpdate(VideoInfo mediaInfo);
    }
}
