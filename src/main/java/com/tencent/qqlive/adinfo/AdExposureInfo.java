/*
 * Mutable holder for one ad exposure: the live flag and event, request id, video and page indexes
 * with their info objects, offline, platform, request and free-flow details, cache and offline
 * flags, ad type and a timestamp. Every field is public; reference fields start null and both
 * indexes start at 0.
 */
package com.tencent.qqlive.adinfo;

import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.ona.protocol.jce.LiveEventMsgInfo;

public class AdExposureInfo {

    public boolean isLive;
    public LiveEventMsgInfo liveEventMsg;
    public String requestId;
    // video related info
    public int playIndex = 0;
    public AdVideoInfo videoInfo = null;
    // page related info
    public int pageIndex = 0;
    public AdPageInfo pageInfo = null;
    public AdOfflineInfo offlineInfo = null;
    public AdVideoPlatformInfo platformInfo = null;
    public AdSdkRequestInfo requestInfo = null;
    public AdFreeFlowItem freeFlowItem = null;
    public boolean isFromCache;
    public boolean offlineAdEnabled;
    public int adType;
    public long timestamp;

    public AdExposureInfo() {

    }

}
