/*
 * Assembles the flat string map sent with each ad report. It holds fixed platform keys, request
 * and config identifiers, a build-time timestamp, an ad-type code, and page and video fields
 * copied from an exposure info. buildParams starts from the base map and lays the caller's extras
 * over it. getAdTypeCode turns the numeric ad type into a short format code.
 */
package com.tencent.qqlive.report.ad;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.adgray.AdGrayConfigManager;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcommon.device.NetworkType;
import com.tencent.qqlive.qadcommon.device.StringUtils;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

public class AdReportBuilder {

    private static final String AD_FORMAT_H = "WH";
    private static final String AD_FORMAT_I = "WI";
    private static final String AD_FORMAT_C = "WC";
    private static final String AD_FORMAT_Z = "WZ";
    private static final String AD_FORMAT_PB = "WPB";
    private static final String AD_FORMAT_D = "WD";
    private static final String AD_FORMAT_J = "WJ";
    private static final String AD_FORMAT_WK = "WL_WK";
    private static final String AD_FORMAT_vl = "WVL";
    private static final String AD_FORMAT_SJ = "WSJ";
    private static final String AD_FORMAT_BS = "WBS";
    private static final String AD_FORMAT_LJ = "WLJ";

    /**
     * Fallback for ad types that have no case in getAdTypeCode.
     */
    private static final String DEFAULT_AD_FORMAT = "";


    /**
     * Returns null when info is null. Extras are merged only when AndroidUtils.isEmpty reports
     * them non-empty. Because putAll runs after the base keys are written, an extra with the same
     * key, such as "ts", replaces the base value.
     */
    public static HashMap<String, String> buildParams(AdExposureInfo info, Map<String, String> extra, String bid){
        HashMap<String, String> params = buildBaseParams(info, bid);

        if(params != null && !AndroidUtils.isEmpty(extra)){
            params.putAll(extra);
        }

        return params;
    }


    private static HashMap<String, String> buildBaseParams(AdExposureInfo info, String bid){
        if(info == null){
            return null;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // bid is stored as passed, without the emptyIfNull wrapping that most other keys get.
        params.put("bid", bid);
        // data and requestid both come from the same request id; data is the form produced by
        // QADAdxEncryDataUtils.
        params.put("data", StringUtils.emptyIfNull(QADAdxEncryDataUtils.encryDataWithRequestId(info.requestId)));
        params.put("requestid", StringUtils.emptyIfNull(info.requestId));
        params.put("pf", StringUtils.emptyIfNull("aphone"));
        params.put("chid", StringUtils.emptyIfNull(AdConfig.getInstance().getAppType()));
        params.put("configversion", AdGrayConfigManager.getInstance().getConfigId());
        // Stamped when the map is built, so two builds for the same info carry different ts
        // values.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("adtype", StringUtils.emptyIfNull(getAdTypeCode(info.adType)));
        params.put("flow_id", StringUtils.emptyIfNull(info.pageInfo != null ? info.pageInfo.flowId : null));
        // Without video info the live value is "0".
        params.put("live", StringUtils.emptyIfNull(String.valueOf(info.videoInfo != null ? info.videoInfo.isLive : 0)));

        // When pageInfo is null these keys are absent from the map, not empty. The same holds for
        // the video keys below when videoInfo is null.
        if(info.pageInfo != null) {
            // play mode 3 is reported as offline
            params.put("offline", String.valueOf(NetworkType.getNetworkCode(info.pageInfo.adPlayMode == 3)));
            params.put("reportkey", StringUtils.emptyIfNull(info.pageInfo.reportKey));
            params.put("page", StringUtils.emptyIfNull(info.pageInfo.page));
            params.put("style", StringUtils.emptyIfNull(String.valueOf(info.pageInfo.style)));
            params.put("playmode", StringUtils.emptyIfNull(String.valueOf(info.pageInfo.adPlayMode)));
            params.put("channelid", StringUtils.emptyIfNull(info.pageInfo.channelId));
        }

        if(info.videoInfo != null) {
            params.put("coverid", StringUtils.emptyIfNull(info.videoInfo.coverId));
            params.put("vid", StringUtils.emptyIfNull(info.videoInfo.vid));
            params.put("tpid", StringUtils.emptyIfNull(String.valueOf(info.videoInfo.tpId)));
        }

        // Integer division turns the millisecond timestamp into whole seconds; for example, 15999
        // becomes "15".
        params.put("videoDuration", StringUtils.emptyIfNull(String.valueOf(info.timestamp / 1000L)));
        // "1" when the exposure info came from cache, otherwise "0".
        params.put("preload", info.isFromCache ? "1" : "0");

        return params;
    }

    /**
     * Maps numeric ad types to format codes. Types 1 and 5 share one code, and types with no case,
     * such as 12 or 14, get the default.
     */
    private static String getAdTypeCode(int adType){
        String result;

        switch (adType){
            case 1:
            case 5:
                result = AD_FORMAT_WK;
                break;
            case 2:
                result = AD_FORMAT_Z;
                break;
            case 3:
                result = AD_FORMAT_C;
                break;
            case 4:
                result = AD_FORMAT_H;
                break;
            case 6:
                result = AD_FORMAT_I;
                break;
            case 7:
                result = AD_FORMAT_J;
                break;
            case 8:
                result = AD_FORMAT_D;
                break;
            case 9:
                result = AD_FORMAT_vl;
                break;
            case 10:
                result = AD_FORMAT_PB;
                break;
            case 11:
                result = AD_FORMAT_SJ;
                break;
            case 13:
                result = AD_FORMAT_BS;
                break;
            case 15:
                result = AD_FORMAT_LJ;
                break;
            default:
                result = DEFAULT_AD_FORMAT;
        }

        return result;
    }

}
