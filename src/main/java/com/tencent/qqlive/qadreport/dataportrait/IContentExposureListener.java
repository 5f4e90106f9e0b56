package com.tencent.qqlive.qadreport.dataportrait;

/**
 * Told of a content exposure in the channel channelId.
 */
public interface IContentExposureListener {
    void onContentExposure(String channelId);
}
