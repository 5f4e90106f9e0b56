package com.tencent.qqlive.mediaad.view.preroll.longvideo;

/**
 * What the long-video button of an ad tells its view.
 */
public interface LongVideoEventListener {

    void onPlayEnd();

    void onVideoMaskVisibleChange(boolean visible);

    void onFullVideoButtonClick(int singlePosition, int action, boolean needReport);
}
