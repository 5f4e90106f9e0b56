package com.tencent.qqlive.report.adxoperationreport;

import com.tencent.qqlive.adgray.AdGrayConfigManager;
import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcommon.device.NetworkType;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The common fields of an ad DP3 (monitor) post: the report channel (bid), the request, the app,
 * the video and how it plays. The same fields the older report builder sends for an exposure.
 */
public class QAdAdxReportUtils {

    /**
     * The common fields of requestInfo plus extra (an extra key replaces a common one); null for a
     * null request.
     */
    public static HashMap<String, String> coreAdxReportDict(QAdRequestInfo requestInfo, Map<String, String> extra,
                                                            String bid) {
        if (requestInfo == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bid);
        params.put("data", emptyIfNull(QADAdxEncryDataUtils.encryDataWithRequestId(requestInfo.mRequestId)));
        params.put("requestid", emptyIfNull(requestInfo.mRequestId));
        params.put("pf", "aphone");
        params.put("chid", emptyIfNull(AdConfig.getInstance().getAppType()));
        params.put("configversion", AdGrayConfigManager.getInstance().getConfigId());
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("adtype", getAdTypeCode(requestInfo.mAdType));
        params.put("flow_id", requestInfo.adVideoInfo != null ? emptyIfNull(requestInfo.adVideoInfo.flowId) : "");
        params.put("live", String.valueOf(requestInfo.adVideoInfo != null ? requestInfo.adVideoInfo.isLive : 0));
        if (requestInfo.adPageInfo != null) {
            // play mode 3 is reported as offline
            params.put("offline", String.valueOf(NetworkType.getNetworkCode(requestInfo.adPageInfo.adPlayMode == 3)));
            params.put("style", String.valueOf(requestInfo.adPageInfo.style));
            params.put("playmode", String.valueOf(requestInfo.adPageInfo.adPlayMode));
        }
        if (requestInfo.adVideoInfo != null) {
            params.put("coverid", emptyIfNull(requestInfo.adVideoInfo.coverId));
            params.put("vid", emptyIfNull(requestInfo.adVideoInfo.vid));
            params.put("tpid", emptyIfNull(requestInfo.adVideoInfo.tpId));
        }
        params.put("videoDuration", String.valueOf(requestInfo.mVideoDuraion / 1000L));
        params.put("preload", requestInfo.isPreload ? "1" : "0");
        if (extra != null && !extra.isEmpty()) {
            params.putAll(extra);
        }
        return params;
    }

    /**
     * The format code of an ad type; "" for a type without one.
     */
    private static String getAdTypeCode(int adType) {
        switch (adType) {
            case 1:
            case 5:
                return "WL_WK";
            case 2:
                return "WZ";
            case 3:
                return "WC";
            case 4:
                return "WH";
            case 6:
                return "WI";
            case 7:
                return "WJ";
            case 8:
                return "WD";
            case 9:
                return "WVL";
            case 10:
                return "WPB";
            case 11:
                return "WSJ";
            case 13:
                return "WBS";
            case 15:
                return "WLJ";
            default:
                return "";
        }
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
