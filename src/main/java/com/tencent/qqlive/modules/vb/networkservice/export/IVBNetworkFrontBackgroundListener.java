package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * IVBNetworkFrontBackgroundListener: the operations that its implementations in the project provide.
 */
public interface IVBNetworkFrontBackgroundListener {
    void onBackground();

    void onForeground();
}
