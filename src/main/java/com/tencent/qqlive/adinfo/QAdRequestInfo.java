package com.tencent.qqlive.adinfo;

import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;

/**
 * Holds the parameters of one ad request. Object fields start as null and numeric fields as 0
 * unless a caller sets them.
 */
public class QAdRequestInfo {
    public long requestTime;
    public int requestType;
    public com.tencent.qqlive.ona.protocol.jce.AdVideoInfo videoInfo = null;
    public int pageType = 0;
    public AdPageInfo pageInfo = null;
    public com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo offlineInfo = null;
    public com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo videoPlatformInfo = null;
    public com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo sdkRequestInfo = null;
    public AdFreeFlowItem freeFlowItem = null;
    public com.tencent.qqlive.ona.protocol.jce.LiveEventMsgInfo liveEventInfo;
    public int sourceType = 0;
    public String traceId;
    public boolean cacheEnabled;
    public boolean preload;
    public boolean forceRefresh;
    public QAdDynamicRequestInfo dynamicRequestInfo;
    public String sceneTag;

}
