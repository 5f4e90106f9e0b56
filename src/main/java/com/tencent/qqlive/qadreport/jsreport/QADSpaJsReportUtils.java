/*
 * Reports what happens around launching a third-party app or a mini program from the split page:
 * effect points, split-page events, MTA user events and VR events. For the effect and event paths,
 * the half-page flag on LocalReportInfo decides between two routes. Half-page reports only raise
 * split-page events with the click id. Other reports go through EffectReporter with the full ad
 * data. The public methods are independent statics and share no state.
 */
package com.tencent.qqlive.qadreport.jsreport;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;
import com.tencent.qqlive.openminiprogram.data.WXMiniProgramData;
import com.tencent.qqlive.qadcommon.splitpage.SpaEffectReportActionUtils;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频号分屏页，js上报公司层相关工具类
 */
public final class QADSpaJsReportUtils {
    /**
     * Used as the log tag when the mini-program open type cannot be parsed.
     */
    private static final String TAG = "QADSpaJsReportUtils";

    /**
     * 抛出分屏页事件
     */
    private static void notifyEventForSplitPage(boolean isSuccess, String clickId, boolean isXs) {
        // A success raises event 21 when isXs is true and 18 when it is false. A failure raises 22
        // whatever isXs is.
        if (isSuccess) {
            if (isXs) {
                SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(21, clickId));
            } else {
                SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(18, clickId));
            }
        } else {
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(22, clickId));
        }
    }

    /**
     * js上报公司层，创建reportParams
     *
     * @param reportKey   上报key
     * @param reportParam 上报参数
     * @return reportParams
     */
    private static Map<String, String> createMapWithKeyAndValue(String reportKey, String reportParam) {
        // If either value is null there is no map, and the caller skips the merge. Empty strings
        // still produce a map.
        if (reportKey == null || reportParam == null) {
            return null;
        }
        final Map<String, String> reportParams = new HashMap<>();
        reportParams.put("reportKey", reportKey);
        reportParams.put("reportParams", reportParam);
        return reportParams;
    }

    /**
     * 按拉起结果上报效果点
     */
    private static void reportEffectXS(boolean isSuccess, String adId, AdReport adReport, String adPos,
                                       String clickId, String adRpKey, String adRpParams) {
        // Success and failure call the reporter with identical arguments; only the action id
        // looked up from the key differs.
        if (isSuccess) {
            String actionId = SpaEffectReportActionUtils.actionKeyToId("id_launch_from_app_succ_xs");
            EffectReporter.reportEffectAndThirdParty(adId, adReport, adPos, actionId, clickId, adRpKey, adRpParams);
        } else {
            String actionId = SpaEffectReportActionUtils.actionKeyToId("id_Launch_from_app_fail_xs");
            EffectReporter.reportEffectAndThirdParty(adId, adReport, adPos, actionId, clickId, adRpKey, adRpParams);
        }
    }

    /**
     * 跳转3方App之前，处理公司层相关上报和效果点上报
     */
    public static void reportEffectBeforeOpen(LocalReportInfo reportInfo, String url) {
        // A null or empty url returns before anything is reported. reportInfo is read only after
        // this check, so it must be non-null whenever url is non-empty.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // In the half-page case only event 20 is raised with the click id, and nothing goes
        // through EffectReporter.
        if (reportInfo.isHalfPage) {
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(20, reportInfo.clickId));
        } else {
            EffectReporter.reportEffectAndThirdParty(
                    reportInfo.adId,
                    reportInfo.adReport,
                    reportInfo.adPos,
                    reportInfo.actionId,
                    reportInfo.clickId,
                    reportInfo.adRpKey,
                    reportInfo.adRpParams);
        }
    }

    /**
     * 跳转3方App之后，处理公司层相关上报和效果点上报
     */
    public static void reportEffectAfterOpen(String adRpKey, boolean isSuccess, LocalReportInfo reportInfo) {
        // A non-empty adRpKey selects the xs reports. Half page gives event 21 on success or 22 on
        // failure; otherwise the success or failure xs effect is reported. The adRpKey argument
        // only picks the branch, because the reports use reportInfo.adRpKey.
        if (!TextUtils.isEmpty(adRpKey)) {
            if (reportInfo.isHalfPage) {
                QADSpaJsReportUtils.notifyEventForSplitPage(isSuccess, reportInfo.clickId, true);
                return;
            }
            String id = reportInfo.adId;
            AdReport adReport = reportInfo.adReport;
            String adPos = reportInfo.adPos;
            String clickId = reportInfo.clickId;
            String adRpKey1 = reportInfo.adRpKey;
            String param = reportInfo.adRpParams;
            QADSpaJsReportUtils.reportEffectXS(isSuccess, id, adReport, adPos, clickId, adRpKey1, param);
        } else {
            // With an empty adRpKey, a half page raises event 18 on success or 22 on failure.
            if (reportInfo.isHalfPage) {
                QADSpaJsReportUtils.notifyEventForSplitPage(isSuccess, reportInfo.clickId, false);
                return;
            }
            // Outside the half page this branch reports the same action whether or not the launch
            // succeeded; isSuccess is not read here.
            String actionId = SpaEffectReportActionUtils.actionKeyToId("id_launch_from_app");
            String id = reportInfo.adId;
            AdReport adReport = reportInfo.adReport;
            String adPos = reportInfo.adPos;
            String clickId = reportInfo.clickId;
            String adRpKey2 = reportInfo.adRpKey;
            String param2 = reportInfo.adRpParams;
            EffectReporter.reportEffectAndThirdParty(id, adReport, adPos, actionId, clickId, adRpKey2, param2);
        }
    }

    /**
     * 拉起第三方App时的MTA上报
     */
    public static void reportMTAWhenLaunch3rdApp(boolean canOpen, String packageName, String schemeUrl, boolean autoJump, LocalReportInfo reportInfo) {
        // Both booleans are sent as "1" or "0", and sceneType is always "1". packageName and
        // schemeUrl are put even when null, which HashMap accepts.
        HashMap<String, String> params = new HashMap<>();
        params.put("canOpenApp", canOpen ? "1" : "0");
        params.put("sceneType", String.valueOf(1));
        params.put("packageName", packageName);
        params.put("schemeUrl", schemeUrl);
        params.put("launchType", autoJump ? "1" : "0");
        // identifyKey and clickId are added only when non-empty.
        if (!TextUtils.isEmpty(reportInfo.identifyKey)) {
            params.put("identifyKey", reportInfo.identifyKey);
        }

        if (!TextUtils.isEmpty(reportInfo.clickId)) {
            params.put("clickId", reportInfo.clickId);
        }

        // The two ad report strings go in under "reportKey" and "reportParams" only when both are
        // non-null; if either is null, both are left out.
        Map<String, String> reportParams = createMapWithKeyAndValue(reportInfo.adRpKey, reportInfo.adRpParams);
        if (reportParams != null) {
            params.putAll(reportParams);
        }

        QAdMTAReportUtils.reportUserEvent("kOpenThirdPartyApp", params);
    }

    /**
     * 拉起第三方App时的VR上报
     */
    public static void reportVRWhenLaunch3rdApp(boolean canOpen, String packageName, String traceKey) {
        // Without a traceKey no VR report is made. Otherwise three calls run in turn: the arrival
        // report, a listener registered with the current time, and the open-app event.
        if (!TextUtils.isEmpty(traceKey)) {
            QAdVrReport.reportArriveInterface(traceKey, "0", "3000", canOpen, "0");
            QAdVrReport.registerArriveAppOutListener(traceKey, "0", System.currentTimeMillis());
            QAdVrReport.reportOpenAppVrEvent(traceKey, canOpen, packageName, 1);
        }
    }

    /**
     * jsApi 调用的 mta 上报
     */
    public static void reportMTAEvent(String jsApiName, String url, String inputParams, String outputParams) {
        HashMap<String, String> map = new HashMap<>();
        // url and jsApiName are dropped when empty, but inputParams and outputParams are dropped
        // only when null. An empty string for either of those is still sent.
        if (!TextUtils.isEmpty(url)) {
            map.put("url", url);
        }

        if (!TextUtils.isEmpty(jsApiName)) {
            map.put("jsApiName", jsApiName);
        }

        if (inputParams != null) {
            map.put("inputParams", inputParams);
        }

        if (outputParams != null) {
            map.put("outputParams", outputParams);
        }

        QAdMTAReportUtils.reportUserEvent("pr_call_event_report", map);
    }

    /**
     * 上报打开小程序状态
     */
    public static void reportOpenMiniState(MiniProgramParams miniProgramParams, boolean isOpenSuccess, String jsonParams) {
        // A null params object means nothing is reported.
        if (miniProgramParams == null) {
            return;
        }

        VideoReportInfo reportInfo = new VideoReportInfo();
        // The click report parameters are parsed from the caller's JSON string.
        reportInfo.setClickReportParams(QAdVrReport.videoReportInfoFromJson(jsonParams));


        WXMiniProgramData wxMiniProgramData = miniProgramParams.getWxMiniProgramData();
        // The app id stays empty when the params carry no WeChat mini-program data.
        String wxaAppId = "";
        if (wxMiniProgramData != null) {
            wxaAppId = wxMiniProgramData.getWxaAppId();
        }

        // Integer.parseInt throws NumberFormatException for a null or non-numeric string, so the
        // open type falls back to 0. For example, "2" gives 2 and "abc" gives 0.
        int miniOpenType = 0;
        try {
            miniOpenType = Integer.parseInt(miniProgramParams.getOpenType());
        } catch (NumberFormatException e) {
            QAdLog.i(TAG, "reportOpenMiniState, parseFailed, use default openType");
        }

        // Every argument after the app id is a fixed constant except isOpenSuccess.
        QAdVrReport.reportOpenMiniVrEvent(reportInfo, miniOpenType, "",
                wxaAppId, isOpenSuccess, false, 1, 2, true, true);
    }
}
