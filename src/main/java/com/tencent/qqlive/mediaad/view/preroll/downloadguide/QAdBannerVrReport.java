/*
 * Sends VR reports for the in-video banner: clicks, original or effective exposures, and status
 * impressions tagged with a banner status. Each public method returns without reporting when the
 * view or order item is null. Otherwise it builds its params through buildParams, which takes the
 * order's params with the view, then adds the caller's map. Both split-follow status methods go
 * through the same doBannerStatusReport.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videoad.QAdVideoVRReport;

import java.util.Map;

/**
 * VR reports of the in-video banner (download guide): its clicks, exposures and the status
 * changes (0 shown, 1 highlighted, ...) of the split-follow banners. Each report carries the
 * order's common params, the view's params and the caller's params.
 */
public class QAdBannerVrReport {

    private static final String TAG = "QAdBannerVrReport";
    private static final String ELEMENT_BANNER = "ad_banner";
    private static final String KEY_BANNER_STATUS = "banner_status";

    /**
     * A null params map adds nothing to the view-based params.
     */
    private static QAdVrReportParams buildParams(AdOrderItem orderItem, View view, Map<String, ?> params) {
        QAdVrReportParams reportParams = QAdVideoVRReport.getVrReportParamsWithView(orderItem, view);
        if (params != null) {
            reportParams.addParams(params);
        }
        return reportParams;
    }

    public static void onViewClickVrReport(View view, AdInsideVideoItem adItem, AdOrderItem orderItem, int viewId,
                                           Map<String, ?> params) {
        // Both view and order are needed to build the params, so nothing is reported without them.
        if (view == null || orderItem == null) {
            return;
        }
        QAdLog.d(TAG, "onViewClickVrReport, viewId=" + viewId);
        // viewId only reaches the log line, not the report.
        QAdVrReport.reportClickWithParams(view, buildParams(orderItem, view, params).getReportParams());
    }

    /**
     * The first exposure of a banner is its original exposure, later ones are effective
     * exposures.
     */
    public static void doVrExposureReport(AdInsideVideoItem adItem, AdOrderItem orderItem, View view,
                                          boolean isFirstExposure, Map<String, ?> params) {
        if (view == null || orderItem == null) {
            return;
        }
        QAdVrReportParams reportParams = buildParams(orderItem, view, params);
        // The caller decides which exposure this is; this class keeps no exposure state.
        if (isFirstExposure) {
            QAdVrReport.reportOriginExposure(view, reportParams, ELEMENT_BANNER);
        } else {
            QAdVrReport.reportEffectExposure(view, reportParams, ELEMENT_BANNER);
        }
    }

    public static void doSplitFollowImageBannerStatusReport(AdInsideVideoItem adItem, AdOrderItem orderItem, View view,
                                                            int status, Map<String, ?> params) {
        // Same path as the video variant below.
        doBannerStatusReport(orderItem, view, status, params);
    }

    public static void doSplitFollowVideoBannerStatusReport(AdInsideVideoItem adItem, AdOrderItem orderItem, View view,
                                                            int status, Map<String, ?> params) {
        doBannerStatusReport(orderItem, view, status, params);
    }

    private static void doBannerStatusReport(AdOrderItem orderItem, View view, int status, Map<String, ?> params) {
        if (view == null || orderItem == null) {
            return;
        }
        QAdVrReportParams reportParams = buildParams(orderItem, view, params);
        // Added after the caller's params, so the status key is set last.
        reportParams.addParam(KEY_BANNER_STATUS, status);
        // Sent as an impression on the banner element, not as an exposure.
        QAdVrReport.reportImp(view, reportParams, ELEMENT_BANNER);
    }
}
