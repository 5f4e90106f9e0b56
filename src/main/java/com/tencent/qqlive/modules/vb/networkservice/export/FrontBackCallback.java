package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * Told when the app moves to the foreground or the background.
 */
public interface FrontBackCallback {
    void onForeground();

    void onBackground();
}
