package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * Called once when a PB network request finishes.
 */
public interface IVBPBNetworkListener {
    void onRequestFinish(VBPBNetworkError error, VBPBNetworkResponse response);
}
