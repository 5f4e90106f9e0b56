package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * Called once when a network request finishes; error is null on success.
 */
public interface IVBNetworkListener {
    void onRequestFinish(VBNetworkError error, VBNetworkResponse response);
}
