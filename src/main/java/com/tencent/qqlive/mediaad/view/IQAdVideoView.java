package com.tencent.qqlive.mediaad.view;

/**
 * A pre-roll ad view as the max view (enlarged ad) flow drives it: show, scale animation and
 * countdown.
 */
public interface IQAdVideoView {

    void handlerMaxViewShow(QAdVideoViewForMaxViewListener listener);

    void handlerMaxViewScaleAnim(long time);

    void handlerMaxViewCountDownUpdate(int updateTime);

    /**
     * What the ad view tells the max view controller.
     */
    interface QAdVideoViewForMaxViewListener {

        void onCountdownSkipClick();

        void onReturnClick();
    }
}
