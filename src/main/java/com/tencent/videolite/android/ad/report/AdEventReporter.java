/*
 * Static entry points that send ad reports for clicks, effects, exposures, negative feedback, DP3
 * and no-charge clicks. Most pass the report to ReportManager.INSTANCE with a numeric type code,
 * then give its params to the reporter from AdSettings under a named event. Clicks, exposures and
 * reportMtaAndThirdParty also fan out the SDK and API URLs in the report's AdReport. Negative
 * feedback instead requests its URL in the background through ReportTaskScheduler and reports
 * failures itself. Each method except reportWisdomEvent returns early on a null report.
 */
package com.tencent.videolite.android.ad.report;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.report.base.request.RequestCallback;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.datamodel.url.RawUrlReport;
import com.tencent.videolite.android.ad.report.datamodel.url.ResolvedUrlReport;
import com.tencent.videolite.android.component.log.LogUtil;

import java.util.HashMap;
import java.util.List;

public class AdEventReporter {
    /**
     * Public, non-final tag shared by every log line in this class.
     */
    public static String LOG_TAG =  "NEW_QAdReporter";

    /**
     * Click flow: the report goes through ReportManager with type code 1, then its params go out
     * under the click event name, then the third-party URLs are sent with the base params. The
     * same listener is handed to ReportManager and to each API URL report.
     */
    public static void reportClickEvent(AdReportBase adReportInfo, boolean toWebView, ResultListener listener) {
        if (adReportInfo == null) {
            LogUtil.info(LOG_TAG, "reportClickEvent info null");
            return;
        }

        LogUtil.warn(LOG_TAG, "reportClickEvent url = " + adReportInfo.getUrl());
        LogUtil.warn(LOG_TAG, "[reportClickEvent] info = " + adReportInfo.toString());
        ReportManager.INSTANCE.report(adReportInfo, toWebView, 1, listener);
        HashMap<String, String> params = adReportInfo.getParams();
        AdSettings.getReporter().onReport("SpeedADInsideClickEventReport", params);
        HashMap<String, String> baseMap = adReportInfo.getBaseParams();
        reportThirdParty(adReportInfo.adReport, baseMap, listener);
    }

    /**
     * MTA 及三方上报
     */
    public static void reportMtaAndThirdParty(AdReportBase adReportInfo, ResultListener listener) {
        // Unlike reportClickEvent, this makes no ReportManager call; only the settings reporter
        // and the third-party URLs are used.
        if (adReportInfo == null) {
            LogUtil.info(LOG_TAG, "reportMtaAndThirdParty info null");
            return;
        }
        String urlStr = adReportInfo.getUrl();   //获取最终url
        LogUtil.warn(LOG_TAG, "reportMTAAndThirdParty url=" + urlStr);
        LogUtil.warn(LOG_TAG, "[reportMtaAndThirdParty] info = " + adReportInfo.toString());

        HashMap<String, String> params = adReportInfo.getParams();//获取QAd上报数据

        AdSettings.getReporter().onReport("SpeedADInsideClickEventReport", params);

        HashMap<String, String> baseMap = adReportInfo.getBaseParams();

        reportThirdParty(adReportInfo.adReport, baseMap, listener);

    }



    /**
     * 效果广告 点击上报
     */
    public static void reportEffectEvent(AdReportBase adReportInfo, boolean toWebView, ResultListener listener) {
        // Effect clicks use type code 3 and do not send third-party URLs.
        if (null == adReportInfo) {
            return;
        }
        LogUtil.warn(LOG_TAG, "[reportEffectEvent] info = " + adReportInfo.toString());
        ReportManager.INSTANCE.report(adReportInfo, toWebView, 3, listener);
        HashMap<String, String> tempMap = adReportInfo.getParams();
        AdSettings.getReporter().onReport("SpeedADInsideEffectClickEventReport", tempMap);
    }

    /**
     * 曝光上报
     */
    public static void reportExposure(AdReportBase adReportInfo, boolean toWebView, ResultListener listener) {
        // Exposures use type code 2 and, like clicks, also send the third-party URLs.
        if (null == adReportInfo) {
            return;
        }
        LogUtil.warn(LOG_TAG, "[reportExposure] info = " + adReportInfo.toString());
        ReportManager.INSTANCE.report(adReportInfo, toWebView, 2, listener);
        HashMap<String, String> params = adReportInfo.getParams();
        AdSettings.getReporter().onReport("SpeedADInsideExposureEventReport", params);
        HashMap<String, String> baseMap = adReportInfo.getBaseParams();
        reportThirdParty(adReportInfo.adReport, baseMap, listener);

    }

    /**
     * Skips ReportManager and fires its own request. On success the listener gets 0, the response
     * body and the error code; on failure it gets a null body and the error code.
     */
    public static void reportNegativeFeedback(AdReportBase adReportInfo, ResultListener listener) {
        if (null == adReportInfo) {
            return;
        }
        String urlStr = adReportInfo.getUrl();
        LogUtil.warn(LOG_TAG, "reportNegativeFeedback url=" + urlStr);
        LogUtil.warn(LOG_TAG, "[reportNegativeFeedback] info = " + adReportInfo.toString());
        // Declared final so the anonymous callback can read it.
        final HashMap<String, String> params = adReportInfo.getParams();

        ReportTaskScheduler.requestInBackground(urlStr, new RequestCallback() {
            @Override
            public void onResult(int error, String result) {
                // Any non-zero error counts as a failure; "error" is put before putAll, so a
                // params entry keyed "error" would replace it.
                if (error != 0) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("error", String.valueOf(error));
                    hashMap.putAll(params);
                    AdSettings.getReporter().onReport("SpeedADInsideAdFeedbackReportError", hashMap);
                    if (null != listener) {
                        listener.onComplete(0, null, error);
                    }
                } else if (null != listener) {
                    listener.onComplete(0, result, error);
                }
            }
        });
        // This runs right after the request is scheduled, before it finishes, so the feedback
        // event is reported whatever the request's outcome.
        AdSettings.getReporter().onReport("SpeedADInsideFeedbackReport", params);
    }

    /**
     * 智慧上报
     */
    public static void reportWisdomEvent(AdReportBase adReportBase, boolean toWebView, ResultListener listener) {
        // Has no null check: a null adReportBase throws NullPointerException at this first log
        // line. Uses type code 10.
        LogUtil.warn(LOG_TAG, "reportWisdomEvent url = " + adReportBase.getUrl());
        LogUtil.warn(LOG_TAG, "[reportWisdomEvent] info = " + adReportBase.toString());

        ReportManager.INSTANCE.report(adReportBase, toWebView, 10, listener);

    }
    /**
     * Does nothing when report is null; otherwise SDK URLs are sent first, then API URLs, and only
     * the API URL reports receive the listener.
     */
    public static void reportThirdParty(AdReport report, HashMap<String,String> baseMap, ResultListener listener) {
        if (report == null) {
            LogUtil.info(LOG_TAG, "reportThirdParty AdReport null");
            return;
        }
        LogUtil.warn(LOG_TAG, "[reportThirdParty] report = " + report.toString());
        reportThirdPartySdkUrls(report.sdk_urls,baseMap);
        reportThirdPartyApiUrls(report.api_urls,baseMap,listener);

    }

    /**
     * SDK URLs are sent as ResolvedUrlReport with no listener; empty entries are skipped but still
     * logged.
     */
    private static void reportThirdPartySdkUrls(List<String> urlList,HashMap<String,String> baseMap) {
        if (urlList == null || urlList.isEmpty()) {
            LogUtil.info(LOG_TAG, "reportThirdPartySDKUrl url null");
            return;
        }

        for (String url : urlList) {
            if (!TextUtils.isEmpty(url)) {
                new ResolvedUrlReport(url, baseMap).report(null);
            }

            LogUtil.warn(LOG_TAG, "ThirdParty sdk url = " + url);
        }
    }
    /**
     * API URLs are sent as RawUrlReport, each given the same listener; with three non-empty URLs,
     * that listener is handed to three reports.
     */
    private static void reportThirdPartyApiUrls(List<String> urlList, HashMap<String, String> baseMap,ResultListener listener) {
        if (urlList == null || urlList.isEmpty()) {
            LogUtil.info(LOG_TAG, "reportThirdPartyAPIUrl url null");
            return;
        }

        for (String url : urlList) {
            if (!TextUtils.isEmpty(url)) {
                new RawUrlReport(url, baseMap).report(listener);
            }

            LogUtil.warn(LOG_TAG, "ThirdParty api url = " + url);
        }

    }

    /**
     * DP3 上报
     */
    public static void reportDP3(AdReportBase adReportInfo, boolean toWebView, ResultListener listener) {
        // DP3 uses type code 7 and the event name AdCommonDP3Report, with no third-party URLs.
        if (null == adReportInfo) {
            return;
        }

        LogUtil.warn(LOG_TAG, "[reportDP3] info = " + adReportInfo.toString());

        ReportManager.INSTANCE.report(adReportInfo, toWebView, 7, listener);
        HashMap<String, String> params = adReportInfo.getParams();
        AdSettings.getReporter().onReport("AdCommonDP3Report", params);
    }

    /**
     * 不计费点击上报
     *
     * @param adReportInfo 上报信息体
     */
    public static void reportClickNoChargeEvent(AdReportBase adReportInfo) {
        // Only sends the params to the settings reporter; there is no ReportManager or third-party
        // URL call.
        if (null == adReportInfo) {
            LogUtil.info(LOG_TAG, "reportClickNoChargeEvent -> the report info is null");
            return;
        }
        LogUtil.warn(LOG_TAG, "[reportClickNoChargeEvent] info = " + adReportInfo.toString());
        AdSettings.getReporter().onReport("SpeedADInsideClickEventReportNoCharge", adReportInfo.getParams());
    }

}
