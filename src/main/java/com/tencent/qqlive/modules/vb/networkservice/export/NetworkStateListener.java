/*
 * Receives the new state each time NetworkStateManager detects that the network state has changed.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

public interface NetworkStateListener {

    /**
     * 网络状态变化回调
     */
    void onNetworkStateChanged(VBNetworkState state);
}
