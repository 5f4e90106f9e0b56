package com.tencent.qqlive.qadsplash.view.splashvideo;

/**
 * Playback events of the splash video managers, handled by the splash view.
 */
public interface IQAdSplashVideoEventListener {

    void onVideoPrepared();

    void onVideoStart();

    void onVideoEnd();

    void onVideoError(long realLeftTime);

    void onVideoBrokenStart();

    void onVolumeChanged(float rate);
}
