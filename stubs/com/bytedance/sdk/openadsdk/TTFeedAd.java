// plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt; it loads no ads.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    double getVideoDuration();

    void setVideoAdListener(VideoAdListener listener);
}
