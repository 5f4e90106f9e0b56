package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * Told when the app goes to the background or comes back to the foreground.
 */
public interface IVBPBNetworkFrontBackgroundListener {
    void onBackground();

    void onForeground();
}
