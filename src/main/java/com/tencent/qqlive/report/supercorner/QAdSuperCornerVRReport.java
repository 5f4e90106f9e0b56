/*
 * Assembles QAdVrReportParams for the super-corner ad and hands them to QAdVrReport. The click
 * paths build a VideoReportInfo that holds click params and page params. The click params come
 * from the order's poster-click fields plus an eid of poster or close, and the page params are
 * read from the root view. Callers later pass that info to doClickVrReport or doTurnVrReport. The
 * exposure paths build params from the order's common exposure fields and send them at once under
 * whole_playbox_ad. Every param set carries is_fullscreen, taken from the context's orientation.
 */
package com.tencent.qqlive.report.supercorner;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.Map;

public class QAdSuperCornerVRReport {
    private static final String TAG = "QAdSuperCornerVRReport";

    /**
     * Starts from a builder with the default business fields and the given action type. The
     * order's poster-click fields and is_fullscreen are then added.
     */
    public static QAdVrReportParams getVrClickReportParams(Context context, AdOrderItem orderItem, int actionType) {
        Map<String, String>data = VRParamParseUtils.getPosterClickParams(orderItem);
        QAdVrReportParams params = (new QAdVrReportParams.Builder())
                                     .addDefaultBusiness()
                                     .addAdActionType(actionType)
                                     .build();
        params.addReportParams(data);
        params.addReportParam("is_fullscreen", getFullScreen(context));
        return params;
    }

    public static String getFullScreen(Context context){
        // Returns "1" only for a non-null context in landscape. A null context gives "0" rather
        // than throwing.
        return context != null && Utils.isLandscape(context) ? "1" : "0";
    }

    public static VideoReportInfo getClickReportInfo(Context context, View rootView, AdOrderItem orderItem) {
        Map<String, String> data = VRParamParseUtils.getPosterClickParams(orderItem);
        // 1038 is the action type sent for the poster tap.
        QAdVrReportParams params = getVrClickReportParams(context, orderItem, 1038);
        params.addReportParams(data);
        // getCloseClickReportInfo differs from this method only in using close here and -1 as the
        // action type.
        params.addParam("eid", "poster");
        VideoReportInfo reportInfo = new VideoReportInfo();
        reportInfo.setClickReportParams(params.getReportParams());
        // Page params are read from rootView when the info is built, not when it is sent.
        reportInfo.setPageReportParams(QAdVideoReportUtils.paramsForView(rootView));
        return reportInfo;
    }

    public static VideoReportInfo getCloseClickReportInfo(Context context, View rootView, AdOrderItem orderItem) {
        Map<String, String> data = VRParamParseUtils.getPosterClickParams(orderItem);
        QAdVrReportParams params = getVrClickReportParams(context, orderItem, -1);
        params.addReportParams(data);
        params.addParam("eid", "close");
        VideoReportInfo reportInfo = new VideoReportInfo();
        reportInfo.setClickReportParams(params.getReportParams());
        reportInfo.setPageReportParams(QAdVideoReportUtils.paramsForView(rootView));
        return reportInfo;
    }

    public static void doClickVrReport(View rootView, VideoReportInfo reportInfo) {
        // A null info sends nothing. Otherwise the info's getClickReportInfo() result is sent with
        // rootView.
        if (reportInfo == null) {
            return;
        }
        QAdVrReport.reportClickWithParams(rootView, reportInfo.getClickReportInfo());
    }

    public static void doTurnVrReport(View rootView, VideoReportInfo reportInfo) {
        // Turn reports reuse the click path unchanged, so they send whatever click params the info
        // holds.
        doClickVrReport(rootView, reportInfo);
    }

    private static QAdVrReportParams getVrExposureReportParams(Context context, AdOrderItem orderItem) {
        Map<String, String> data = VRParamParseUtils.getCommonExposureClickParams(orderItem);
        // This is built without addDefaultBusiness or an action type, unlike the click params.
        QAdVrReportParams params = new QAdVrReportParams.Builder().build();
        params.addReportParams(data);
        params.addReportParam("is_fullscreen", getFullScreen(context));
        return params;
    }

    public static void doVrExposureReport(Context context, AdOrderItem orderItem, View rootView, boolean needEffectExposure) {
        QAdVrReportParams params = getVrExposureReportParams(context, orderItem);
        QAdLog.d(TAG, "doVrExposureReport  params = " + params.parcel() + "; rootView=" + rootView);
        // Origin exposure is sent on every call. Effect exposure follows with the same params only
        // when needEffectExposure is true.
        QAdVrReport.reportOriginExposure(rootView, params, "whole_playbox_ad");
        if (needEffectExposure) {
            QAdVrReport.reportEffectExposure(rootView, params, "whole_playbox_ad");
        }
    }

    public static void doImpEndReasonReport(Context context, AdOrderItem orderItem, View rootView, int reason) {
        Map<String, String> data = VRParamParseUtils.getCommonExposureClickParams(orderItem);
        QAdVrReportParams params = (new QAdVrReportParams.Builder()).build();
        params.addReportParams(data);
        params.addReportParam("is_fullscreen", getFullScreen(context));
        // The params are built inline here, with ad_impend_reason added as the int reason on top
        // of the common exposure fields and is_fullscreen.
        params.addReportParam("ad_impend_reason", reason);
        QAdVrReport.reportImpEnd(rootView, params, "whole_playbox_ad");
    }
}
