/*
 * Builds and sends VR exposure and click reports for ad views. Each reporting method acts only
 * when given a view: it uses the caller's params or builds an empty set, adds an is_fullscreen
 * flag taken from the view's context unless the caller already set one, merges params parsed from
 * the report data, and then calls QAdVrReport. Click params are chosen by element id, while the
 * two info getters build a VideoReportInfo from type or download params instead of sending a
 * report.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.Utils;

import java.util.Map;

public class QAdVrExposedClickUtils {
    /**
     * A caller-supplied is_fullscreen is left untouched, so a caller can set its own value in
     * place of the one derived from orientation.
     */
    private static void addIsFullScreen(Context context, QAdVrReportParams reportParams) {
        if (reportParams != null && !reportParams.containsKey("is_fullscreen")) {
            reportParams.addReportParam("is_fullscreen", getFullScreen(context));
        }
    }

    public static void addSoundStatus(QAdVrReportParams params, boolean status) {
        if (params != null) {
            // The sound state goes under the key status as 1 for true and 0 for false.
            params.addReportParam("status", status ? 1 : 0);
        }
    }

    /**
     * isEffect picks the report: true sends an effect exposure and false an origin exposure. A
     * null view makes the whole call do nothing, and no params are built.
     */
    public static void doBaseVrExposureReport(Object reportData, View view, String elementId, QAdVrReportParams qAdVrReportParams, boolean isEffect) {
        if (view != null) {
            if (qAdVrReportParams == null) {
                qAdVrReportParams = new QAdVrReportParams().newBuilder().build();
            }
            Context context = view.getContext();
            addIsFullScreen(context, qAdVrReportParams);
            qAdVrReportParams.addReportParams(VRParamParseUtils.getCommonExposureClickParams(reportData));
            if (isEffect) {
                QAdVrReport.reportEffectExposure(view, qAdVrReportParams, elementId);
            } else {
                QAdVrReport.reportOriginExposure(view, qAdVrReportParams, elementId);
            }
        }
    }

    public static void doClickVrReport(Object reportData, View view, String elementId, QAdVrReportParams qAdVrReportParams) {
        if (view != null) {
            if (qAdVrReportParams == null) {
                qAdVrReportParams = new QAdVrReportParams().newBuilder().build();
            }
            Context context = view.getContext();
            addIsFullScreen(context, qAdVrReportParams);
            qAdVrReportParams.addReportParams(getClickVrReportParams(reportData, elementId));
            // The element id is set on the view, with null element data, before the click is
            // reported with the merged params.
            QAdVideoReportUtils.setElementData(view, elementId, null);
            QAdVrReport.reportClickWithParams(view, qAdVrReportParams.getReportParams());
        }
    }

    public static void doVrEffectExposureReport(Object reportData, View view, String elementId, QAdVrReportParams qAdVrReportParams) {
        doBaseVrExposureReport(reportData, view, elementId, qAdVrReportParams, true);
    }

    public static void doVrOriginExposureReport(Object reportData, View view, String elementId, QAdVrReportParams qAdVrReportParams) {
        doBaseVrExposureReport(reportData, view, elementId, qAdVrReportParams, false);
    }

    // Picks the click params by the clicked element id.
    public static Map<String, String> getClickVrReportParams(Object reportData, String elementId) {
        // Because this switches on a String, elementId must not be null. ad_title, poster,
        // ad_head, ad_name and poster_rlt all get the poster params. An id not listed here, such
        // as banner, falls back to the common exposure params.
        switch (elementId) {
            case "ad_title":
            case "poster":
            case "ad_head":
            case "ad_name":
            case "poster_rlt":
                return VRParamParseUtils.getPosterClickParams(reportData);
            case "ad_sound":
                return VRParamParseUtils.getSoundClickParams(reportData);
            case "ad_action":
                return VRParamParseUtils.getActionButtonClickParams(reportData);
            case "ad_skip":
                return VRParamParseUtils.getSkipClickParams(reportData);
            default:
                return VRParamParseUtils.getCommonExposureClickParams(reportData);
        }
    }

    public static VideoReportInfo getCommonVRInfo(View view, Object reportData) {
        VideoReportInfo videoReportInfo = null;
        // Null reportData returns null and builds no info. The view is passed on as given, even
        // when it is null.
        if (reportData != null) {
            videoReportInfo = QAdVrReportHandler.getVRClickReportInfo(view, new QAdVrReportParams().newBuilder().addParams(VRParamParseUtils.getCommonTypeParams(reportData)).build());
        }
        return videoReportInfo;
    }

    public static VideoReportInfo getDownloadVRInfo(View view, Object reportData) {
        VideoReportInfo videoReportInfo = null;
        if (reportData != null) {
            videoReportInfo = QAdVrReportHandler.getVRClickReportInfo(view, new QAdVrReportParams().newBuilder().addParams(VRParamParseUtils.getCommonDownloadParams(reportData)).build());
        }
        return videoReportInfo;
    }

    public static String getFullScreen(Context context) {
        // A null context counts as not landscape and gives "0". A landscape context gives "1".
        return (context == null ? false : Utils.isLandscape(context)) ? "1" : "0";
    }
}
