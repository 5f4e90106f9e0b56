package com.tencent.qqlive.modules.vb.image.export;

/**
 * Receives the network report of each image fetch.
 */
public interface IVBNetworkReporter {
    void onReport(VBImageNetworkData data);
}
