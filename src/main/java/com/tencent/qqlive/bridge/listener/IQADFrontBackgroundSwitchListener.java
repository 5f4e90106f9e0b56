package com.tencent.qqlive.bridge.listener;

/**
 * The host app going to the background or coming back to the front.
 */
public interface IQADFrontBackgroundSwitchListener {
    void onSwitchBackground();

    void onSwitchFront();
}
