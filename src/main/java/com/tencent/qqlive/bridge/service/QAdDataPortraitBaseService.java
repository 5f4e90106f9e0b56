package com.tencent.qqlive.bridge.service;

import com.tencent.qqlive.protocol.pb.AdFeedDeviceStatus;
import com.tencent.qqlive.protocol.pb.AdSceneDesc;
import com.tencent.qqlive.qadreport.dataportrait.IContentExposureListener;
import com.tencent.qqlive.qadreport.dataportrait.IQAdSessionChangeListener;

/**
 * The host's scene and device data for ad requests (the data portrait), and its session and
 * content exposure events.
 */
public abstract class QAdDataPortraitBaseService extends QADServiceBase {

    public abstract AdSceneDesc getCommonAdSceneDesc();

    public abstract AdFeedDeviceStatus getFeedAdDeviceStatus();

    public abstract void registerSessionChangeListener(IQAdSessionChangeListener listener);

    public abstract void registerContentExposureReportListener(IContentExposureListener listener);
}
