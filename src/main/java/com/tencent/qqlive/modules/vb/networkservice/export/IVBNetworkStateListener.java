package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * IVBNetworkStateListener: the operations that its implementations in the project provide.
 */
public interface IVBNetworkStateListener {
    void onNetworkStateChange(VBNetworkState networkState);
}
