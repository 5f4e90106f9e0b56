/*
 * Sends a download-funnel user event through QAdMTAReportUtils, built from the download route in
 * the state and the ad fields in the app info. reportEvent is the entry point, and it sends
 * nothing if the download info, its app info or the state is null. State fields go into the map
 * first and download fields second, so a download field would replace a state field with the same
 * key. When the app info carries VR report JSON, the JSON is parsed with a Gson that has the map
 * type adapter registered, and the two report keys under ref_ele are copied to the top level.
 */
package com.tencent.qqlive.bridge.common.download.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qqlive.bridge.common.download.QADDownloadInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.qadreport.effectreport.SpaAdParam;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadreport.util.QAdMapTypeAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

class QADDownloadFunnelReport {
    public static final String REF_ELE = "ref_ele";
    public static final String REPORT_PARAMS = "reportParams";
    public static final String REPORT_KEY = "reportKey";
    private static final String VR_REPORT_INFO = "vrReportInfo";
    private static final String ACTION_TYPE = "actionType";
    private static final String AD_REPORTKEY_SCD = "ad_reportkey_scd";
    private static final String AD_REPORTKEY_FST = "ad_reportkey_fst";
    private static final String APK_SOURCE = "apk_source";
    /**
     * The registered map adapter factory controls how JSON objects become Map values when
     * generateRefEleMap parses VR report info.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(QAdMapTypeAdapter.FACTORY).create();

    /**
     * With SOURCE retention the annotation is gone after compilation, but its String constants
     * stay usable as event names.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdDownloadFunnelKey {
        String MTA_DOWNLOAD_KEY = "mtaAdDownloadStart";
        /**
         * 用于VR广告效果漏斗的key
         */
        String VR_DOWNLOAD_KEY = "vrAdDownloadStart";
    }

    public static void reportEvent(String eventName, QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        if (downloadInfo == null || downloadInfo.mAppInfo == null || stateInfo == null) {
            return;
        }
        HashMap<String, String> reportInfoMap = new HashMap<>();
        reportInfoMap.putAll(getStateInfoMap(stateInfo));
        reportInfoMap.putAll(getDownloadInfoMap(downloadInfo));
        QAdMTAReportUtils.reportUserEvent(eventName, reportInfoMap);
    }

    /**
     * Returns the ref_ele entry of the parsed JSON; malformed JSON, or a ref_ele that is not a
     * map, is caught and gives null, so the caller just skips the two keys.
     */
    private static Map<String, Object> generateRefEleMap(String vrReportInfo) {
        try {
            Map<String, Object> orderDataMap = GSON.fromJson(vrReportInfo, Map.class);
            if (orderDataMap != null) {
                return (Map<String, Object>) orderDataMap.get(REF_ELE);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Requires mAppInfo to be non-null, which reportEvent checks; apk_source and scene_type are
     * always sent, while reportKey, reportParams and actionType are sent only when present.
     */
    private static Map<String, String> getDownloadInfoMap(QADDownloadInfo downloadInfo) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put(APK_SOURCE, String.valueOf(downloadInfo.mAppInfo.apkSource));
        infoMap.put("scene_type", String.valueOf(downloadInfo.mAppInfo.sceneType));
        if (!TextUtils.isEmpty(downloadInfo.mAppInfo.reportKey)) {
            infoMap.put(REPORT_KEY, downloadInfo.mAppInfo.reportKey);
        }
        if (!TextUtils.isEmpty(downloadInfo.mAppInfo.reportParams)) {
            infoMap.put(REPORT_PARAMS, downloadInfo.mAppInfo.reportParams);
        }
        SpaAdParam spaAdParam = downloadInfo.mAppInfo.mSpaAdParam;
        if (spaAdParam != null) {
            infoMap.put(ACTION_TYPE, String.valueOf(spaAdParam.from));
        }
        String vrReportInfo = downloadInfo.mAppInfo.vrReportInfo;
        // With no VR info, none of the three VR-related keys are added.
        if (TextUtils.isEmpty(vrReportInfo)) {
            return infoMap;
        }
        infoMap.put(VR_REPORT_INFO, vrReportInfo);
        Map<String, Object> refEleMap = generateRefEleMap(vrReportInfo);
        if (refEleMap != null) {
            // String.valueOf turns a missing key into the text "null": for example, a ref_ele of
            // {"ad_reportkey_fst":"a"} sends fst "a" and scd "null".
            infoMap.put(AD_REPORTKEY_FST, String.valueOf(refEleMap.get(AD_REPORTKEY_FST)));
            infoMap.put(AD_REPORTKEY_SCD, String.valueOf(refEleMap.get(AD_REPORTKEY_SCD)));
        }
        return infoMap;
    }

    private static Map<String, String> getStateInfoMap(QADStateInfo stateInfo) {

        Map<String, String> stateInfoMap = new HashMap<>();
        stateInfoMap.put("download_route", ReportDataUtils.getReportDownloadRoute(stateInfo));
        return stateInfoMap;
    }
}
