/*
 * Holds the inputs for one ad request in public mutable fields: timing and type, JCE protocol
 * structures for video, page, offline, platform, SDK, free-flow and live-event data, and flags for
 * caching, preloading and forced refresh. There is no logic here. Callers fill the fields
 * directly, and any field left unset stays null, 0 or false.
 */
package com.tencent.qqlive.adinfo;

import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;

public class QAdRequestInfo {
    public long requestTime;
    public int requestType;
    public com.tencent.qqlive.ona.protocol.jce.AdVideoInfo adVideoInfo = null;
    public int pageType = 0;
    public AdPageInfo adPageInfo = null;
    public com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo adOfflineInfo = null;
    public com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo adVideoPlatformInfo = null;
    public com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo adSdkRequestInfo = null;
    public AdFreeFlowItem adFreeFlowInfo = null;
    public com.tencent.qqlive.ona.protocol.jce.LiveEventMsgInfo liveEventMsgInfo;
    public int sourceType = 0;
    public String traceId;
    public boolean cacheEnabled;
    public boolean isPreload;
    public boolean forceRefresh;
    public QAdDynamicRequestInfo dynamicAdRequestInfo;
    public String sceneTag;
    public int adVipState;
    public String mRequestId;
    public int mAdType;
    public long mVideoDuraion;
    public String sessionId;
    public int screenMode;

}
