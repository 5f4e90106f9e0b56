/*
 * Callback that receives a VBJCENetworkState once registered through IVBJCENetwork.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

public interface IVBJCENetworkStateListener {
    void onNetworkStateChange(VBJCENetworkState state);
}
