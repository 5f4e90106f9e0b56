package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * IVBPBNetworkStateListener: the operations that its implementations in the project provide.
 */
public interface IVBPBNetworkStateListener {
    void onNetworkStateChange(VBPBNetworkState networkState);
}
