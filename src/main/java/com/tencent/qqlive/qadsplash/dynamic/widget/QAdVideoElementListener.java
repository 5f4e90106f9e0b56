/*
 * Callbacks through which a video element reports start, end, errors, preparation and volume.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

public interface QAdVideoElementListener {

    void onVideoStart();

    void onVideoEnd();

    void onVideoError(long remindTime);

    void onVideoPrepared();

    void onVolumeChanged(float volume);
}
