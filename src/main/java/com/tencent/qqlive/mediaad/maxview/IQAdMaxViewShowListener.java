package com.tencent.qqlive.mediaad.maxview;

/**
 * Progress of showing a max view ad: the scale animation and the countdown.
 */
public interface IQAdMaxViewShowListener {

    void onMaxViewAnimStart(int duration);

    void onMaxViewAnimUpdate(int containerHeight);

    void onMaxViewAnimEnd();

    void onMaxViewCountDowning(int countDown);
}
