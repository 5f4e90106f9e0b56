package com.tencent.qqlive.report.videoad;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;

import java.util.HashMap;

/**
 * The request parameters that every in-stream ad funnel event carries.
 */
public class QAdVideoFunnelReport {

    /**
     * Request id, ad type, network type, the video's ids, whether it plays offline and whether the
     * request is a preload; empty for a null request.
     */
    public static HashMap<String, String> getCommonReportParams(QAdRequestInfo requestInfo) {
        HashMap<String, String> params = new HashMap<>();
        if (requestInfo == null) {
            return params;
        }
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        params.put("requestId", safeString(requestInfo.mRequestId));
        params.put("adType", String.valueOf(requestInfo.mAdType));
        params.put("newNetType", String.valueOf(DeviceInfo.getNetworkTypeId()));
        AdVideoInfo videoInfo = requestInfo.adVideoInfo;
        if (videoInfo != null) {
            params.put("flowId", safeString(videoInfo.flowId));
            params.put("vidoeType", String.valueOf(videoInfo.isLive));
            params.put("pid", safeString(videoInfo.livepId));
            params.put("lid", safeString(videoInfo.lid));
            params.put("coverId", safeString(videoInfo.coverId));
            params.put("vid", safeString(videoInfo.vid));
            params.put("previd", safeString(videoInfo.preVid));
        }
        if (requestInfo.adPageInfo != null) {
            // play mode 3 is the cached video mode
            params.put("offline", requestInfo.adPageInfo.adPlayMode == 3 ? "1" : "0");
        }
        // 1 = preload (or an offline video of type 3), 0 = a real-time request.
        boolean isPreload = requestInfo.isPreload
                || (requestInfo.adOfflineInfo != null && requestInfo.adOfflineInfo.offlineVideoType == 3);
        params.put("preloadAdType", isPreload ? "1" : "0");
        return params;
    }

    private static String safeString(String s) {
        if (s == null || "null".equals(s)) {
            return "";
        }
        return s;
    }
}
