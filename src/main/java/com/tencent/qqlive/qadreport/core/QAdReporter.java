package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry points of the ad reports built from {@link QAdReportBaseInfo}: each sends the report
 * through {@link ReportManager} under its type, mirrors its parameters as a user event, and for
 * clicks and exposures fires the order's third-party urls.
 */
public class QAdReporter {
    private static final String TAG = "QAdReporter";

    public static void reportClickEvent(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener) {
        reportClickEvent(reportInfo, needRetry, listener, true);
    }

    /**
     * @param reportByRequest false when the click request itself was sent another way: only the
     *                        user event and the third-party urls are sent here
     */
    public static void reportClickEvent(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener,
                                        boolean reportByRequest) {
        if (reportInfo == null) {
            QAdLog.i(TAG, "reportClickEvent info null");
            return;
        }
        QAdLog.i(TAG, "[reportClickEvent] info = " + reportInfo);
        if (reportByRequest) {
            ReportManager.INSTANCE.report(reportInfo, needRetry, 1, listener);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideClickEventReport", reportInfo.reportParams());
        reportThirdParty(reportInfo.adReport, reportInfo.adReportKeyAndParams(), listener, 0);
    }

    /**
     * The click request and its user event, without the third-party urls.
     */
    public static void reportOnlyClickEvent(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener) {
        if (reportInfo == null) {
            return;
        }
        ReportManager.INSTANCE.report(reportInfo, needRetry, 1, listener);
        QAdMTAReportUtils.reportUserEvent("ADInsideClickEventReport", reportInfo.reportParams());
    }

    /**
     * The user event and the third-party urls, without the click request.
     */
    public static void reportMtaAndThirdParty(QAdReportBaseInfo reportInfo, ReportListener listener) {
        reportClickEvent(reportInfo, false, listener, false);
    }

    /**
     * A click that is not charged: only its user event, with the clicked area and whether the
     * action button was highlighted.
     */
    public static void reportClickNoChargeEvent(QAdReportBaseInfo reportInfo, String clickArea, boolean isHighLight) {
        if (reportInfo == null) {
            QAdLog.i(TAG, "reportClickNoChargeEvent -> the report info is null");
            return;
        }
        HashMap<String, String> params = reportInfo.reportParams();
        if (clickArea != null) {
            params.put("clickArea", clickArea);
        }
        params.put("isHighLight", isHighLight ? "1" : "0");
        QAdMTAReportUtils.reportUserEvent("ADInsideClickEventReportNoCharge", params);
    }

    public static void reportEffectEvent(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener) {
        if (reportInfo == null) {
            return;
        }
        ReportManager.INSTANCE.report(reportInfo, needRetry, 3, listener);
        QAdMTAReportUtils.reportUserEvent("ADInsideEffectClickEventReport", reportInfo.reportParams());
    }

    public static void reportExposure(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener) {
        reportExposure(reportInfo, needRetry, listener, true);
    }

    /**
     * @param reportByRequest false when the exposure request itself was sent another way
     */
    public static void reportExposure(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener,
                                      boolean reportByRequest) {
        if (reportInfo == null) {
            return;
        }
        QAdLog.i(TAG, "[reportExposure] info = " + reportInfo);
        if (reportByRequest) {
            reportInfo.setDp3Scenario(1);
            ReportManager.INSTANCE.report(reportInfo, needRetry, 2, listener);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideExposureEventReport", reportInfo.reportParams());
        reportThirdParty(reportInfo.adReport, reportInfo.adReportKeyAndParams(), listener, 1);
    }

    public static void reportEmptyAdInfo(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener) {
        if (reportInfo == null) {
            return;
        }
        reportInfo.setDp3Scenario(2);
        ReportManager.INSTANCE.report(reportInfo, needRetry, 4, listener);
        QAdMTAReportUtils.reportUserEvent("ADInsideAdEmptyEventReport", reportInfo.reportParams());
    }

    public static void reportDP3(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener) {
        if (reportInfo == null) {
            return;
        }
        ReportManager.INSTANCE.report(reportInfo, needRetry, 7, listener);
        QAdMTAReportUtils.reportUserEvent("AdCommonDP3Report", reportInfo.reportParams());
    }

    public static void reportPlayStage(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener) {
        if (reportInfo == null) {
            return;
        }
        ReportManager.INSTANCE.report(reportInfo, needRetry, 14, listener);
    }

    public static void reportFloatForm(QAdReportBaseInfo reportInfo, boolean needRetry, ReportListener listener) {
        if (reportInfo == null) {
            return;
        }
        ReportManager.INSTANCE.report(reportInfo, needRetry, 13, listener);
    }

    /**
     * Sent once; a failure is told to the listener and reported as a user event.
     */
    public static void reportNegativeFeedback(QAdReportBaseInfo reportInfo, final ReportListener listener) {
        if (reportInfo == null) {
            return;
        }
        final HashMap<String, String> params = reportInfo.reportParams();
        ReportManager.INSTANCE.report(reportInfo, false, 0, new ReportListener() {
            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {
                if (errCode != 0) {
                    HashMap<String, String> errorParams = new HashMap<>();
                    errorParams.put("error", String.valueOf(errCode));
                    errorParams.putAll(params);
                    QAdMTAReportUtils.reportUserEvent("ADInsideAdFeedbackReportError", errorParams);
                }
                if (listener != null) {
                    listener.onReportFinish(reporterType, resultStr, errCode);
                }
            }
        });
        QAdMTAReportUtils.reportUserEvent("ADInsideFeedbackReport", params);
    }

    /**
     * Requests the url once, as it is.
     */
    public static void reportURL(String url, ReportListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ReportManager.INSTANCE.report(new UrlReportInfo(url, null, 0), false, 0, listener);
    }

    public static void reportThirdParty(AdReport adReport, Map<String, String> params, ReportListener listener) {
        reportThirdParty(adReport, params, listener, 0);
    }

    /**
     * Requests each API url (type 11) and each SDK url (type 12) of the report; the scenario
     * decides whether a final failure also sends a DP3 error.
     */
    private static void reportThirdParty(AdReport adReport, Map<String, String> params, ReportListener listener,
                                         int dp3Scenario) {
        if (adReport == null) {
            QAdLog.i(TAG, "reportThirdParty AdReport null");
            return;
        }
        reportThirdPartyUrls(adReport.apiReportUrl, params, listener, 11, dp3Scenario);
        reportThirdPartyUrls(adReport.sdkReportUrl, params, null, 12, dp3Scenario);
    }

    private static void reportThirdPartyUrls(List<String> urls, Map<String, String> params, ReportListener listener,
                                             int reportType, int dp3Scenario) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                ReportManager.INSTANCE.report(new UrlReportInfo(url, params, dp3Scenario), true, reportType, listener);
            }
            QAdLog.i(TAG, "ThirdParty url = " + url + ", type = " + reportType);
        }
    }

    /**
     * An exception of the ad code, as a user event with where it happened.
     */
    public static void reportException(Throwable exception, String position, String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position == null ? "" : position);
        params.put("page", page == null ? "" : page);
        if (exception != null) {
            params.put("exception", exception.getClass().getName());
            params.put("message", String.valueOf(exception.getMessage()));
            params.put("stack", Log.getStackTraceString(exception));
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideExceptionReport", params);
    }

    /**
     * The user event of opening the split page from its ad: the page's ids and keys, the screen
     * orientation and the click's own parameters.
     */
    public static void reportJumpSplitPageClickEvent(AdSplitPageParams pageParams, int orientation,
                                                     Map<String, String> reportParams) {
        if (pageParams == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        putIfNotNull(params, "adId", pageParams.getAdId());
        putIfNotNull(params, "adPos", pageParams.getAdPos());
        putIfNotNull(params, "adReportKey", pageParams.getAdReportKey());
        putIfNotNull(params, "adReportParams", pageParams.getAdReportParams());
        params.put("actType", String.valueOf(pageParams.getActType()));
        params.put("orientation", String.valueOf(orientation));
        if (reportParams != null) {
            params.putAll(reportParams);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideJumpSplitPageClickEvent", params);
    }

    public static void reportJumpSplitPageClickEvent(AdSplitPageParams pageParams) {
        reportJumpSplitPageClickEvent(pageParams, 0, null);
    }

    private static void putIfNotNull(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * A url requested as it is, with the parameters of the report it belongs to.
     */
    private static class UrlReportInfo extends QAdReportBaseInfo {
        private final String url;
        private final Map<String, String> params;

        UrlReportInfo(String url, Map<String, String> params, int dp3Scenario) {
            super(null, null, null, null, null);
            this.url = url;
            this.params = params;
            this.dp3Scenario = dp3Scenario;
        }

        @Override
        public String getReportUrl() {
            return url;
        }

        @Override
        public HashMap<String, String> reportParams() {
            HashMap<String, String> result = new HashMap<>();
            if (params != null) {
                result.putAll(params);
            }
            return result;
        }

        @Override
        public void sendReport(ReportListener reportListener) {
            reportURL(url, reportListener);
        }
    }
}
