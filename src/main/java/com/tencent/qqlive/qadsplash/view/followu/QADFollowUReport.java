/*
 * Handles reports for the follow-up interactive icon on a splash ad. The start and stop hooks only
 * log; the icon exposure report sends an original and an effective exposure, both carrying page
 * parameters and order-based common parameters, for the given root view.
 */
package com.tencent.qqlive.qadsplash.view.followu;

import android.view.View;

import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.Map;

public class QADFollowUReport {

    private static final String TAG = "QADFollowUReport";

    /**
     * 互动图标开始显示上报
     *
     * @param loaderData 开屏广告信息
     */
    public static void doIconStartShowReport(final QADSplashAdLoader loaderData) {
        // Only logs; no report is sent.
        QAdLog.d(TAG, "doIconStartShowReport");
    }

    /**
     * 互动图标停止显示上报
     *
     * @param loaderData 开屏广告信息
     */
    public static void doIconStopShowReport(final QADSplashAdLoader loaderData) {
        QAdLog.d(TAG, "doIconStopShowReport");
    }

    /**
     * Page parameters come from the view when it is on the home channel page, or from defaults
     * when the view yields none.
     */
    private static void doVRExposureReport(final QADSplashAdLoader loaderData, final View rootView) {
        Map<String, String> commonParams = VRParamParseUtils.getCommonExposureClickParams(
                loaderData != null && loaderData.getOrder() != null ? loaderData.getOrder().splashAdOrderInfo : null);
        QAdVrReportParams eventParam = new QAdVrReportParams.Builder().build();
        Map<String, Object> variableMap = QAdVideoReportUtils.paramsForView(rootView);
        if (!Utils.isEmpty(variableMap)) {
            try {
                Map pageParam = (Map) variableMap.get("cur_pg");
                // When the view has parameters but its page is not page_home_channel, no page
                // parameters are added at all.
                if (pageParam != null && "page_home_channel".equals(pageParam.get("pgid"))) {
                    eventParam.addReportParams(variableMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            eventParam.addReportParams(QAdVrReport.generateDefaultPageParams("page_home_channel", "100101"));
        }
        // Added after the page parameters, so these common values are merged in last.
        eventParam.addReportParams(commonParams);
        QAdLog.d(TAG, "doVRExposureReport " + " params = " + eventParam.parcel() + "; rootView=" + rootView);
        QAdVrReport.reportExposureWithPgInfo(rootView, "originalexposure", eventParam);
        // Both exposures share the same parameter object.
        QAdVrReport.reportExposureWithPgInfo(rootView, "effectiveexposure", eventParam);
    }

    public static void doVRIconExposedReport(final QADSplashAdLoader loaderData, View rootView) {
        doVRExposureReport(loaderData, rootView);
    }
}
