/*
 * Reports exposure and button clicks for the confirm dialog shown before a mini program or mini
 * game opens. Each public method fixes the popup type (1 for mini program, 2 for mini game) and
 * delegates to one of two private workers. For clicks, the public method also fixes the button,
 * element id and cancel type. The click worker reads the ad's click report map from
 * VideoReportInfo, adds the popup fields and attaches them to the dialog's button. The exposure
 * worker attaches the same data to the decor view of the dialog's window. A missing dialog,
 * window, view or button ends the call without a report.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;

import java.util.HashMap;
import java.util.Map;

public class QAdMiniProgramConfirmDialogVrReportUtils {

    /**
     * Reports a click on the dialog button chosen by which. Only an AlertDialog exposes its
     * buttons, so any other Dialog, or a missing button, returns with no report. The given map is
     * written into rather than replaced, unless it is null. Example: a mini game cancel with
     * cancelType 3 sends open_mini_popup_type=2, eid=open_mini_cancel and cancel_type=3.
     */
    private static void doConfirmDialogClickVrReport(Dialog dialog, int which,
            Map<String, Object> vrParams, @QAdVrReport.ElementID String id, int openMiniPopupType,
            int cancelType) {
        Button target = null;
        if (dialog instanceof AlertDialog) {
            target = ((AlertDialog) dialog).getButton(which);
        }
        if (target == null) {
            return;
        }
        if (vrParams == null) {
            vrParams = new HashMap<>();
        }
        vrParams.put("open_mini_popup_type", openMiniPopupType);
        vrParams.put("eid", id);
        // 0 means the click was not a cancel
        if (cancelType != 0) {
            vrParams.put("cancel_type", cancelType);
        }
        // The element id and params are bound to the button first, and then the click is reported
        // against that same view.
        QAdVrReport.bindVrReport(0, target, id, vrParams);
        QAdVrReport.reportClickWithParams(target, vrParams);
    }

    /**
     * Yields null when no report info is given, so callers must accept a null map.
     */
    private static Map<String, Object> getVrReportParams(VideoReportInfo videoReportInfo) {
        return videoReportInfo == null ? null : videoReportInfo.getClickReportInfo();
    }

    private static void doConfirmDialogExposureReport(Dialog dialog, VideoReportInfo reportInfo,
            int openMiniPopupType) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        View contentView = window.getDecorView();
        if (contentView == null) {
            return;
        }
        QAdVrReportParams qAdVrReportParams = new QAdVrReportParams();
        Map<String, Object> clickReportInfo = getVrReportParams(reportInfo);
        qAdVrReportParams.addReportParams(clickReportInfo);
        // The click map goes in twice: its entries are merged as top-level params, and the whole
        // map is also nested under ref_ele.
        qAdVrReportParams.addReportParam("ref_ele", clickReportInfo);
        qAdVrReportParams.addReportParam("open_mini_popup_type", openMiniPopupType);

        Map<String, Object> curPgParam = null;
        // cur_pg is passed on only when it is a Map; any other type, or its absence, leaves the
        // page param null.
        if (clickReportInfo != null) {
            Object curPgObj = clickReportInfo.get("cur_pg");
            if (curPgObj instanceof Map) {
                curPgParam = (Map<String, Object>) curPgObj;
            }
        }
        // Both an origin exposure and an effect exposure are sent for the same view and params,
        // tagged open_mini_popup.
        QAdVrReport.reportOriginExposureWithId(contentView, qAdVrReportParams, curPgParam, "open_mini_popup");
        QAdVrReport.reportEffectExposureWithId(contentView, qAdVrReportParams, curPgParam, "open_mini_popup");
    }

    public static void doOpenMiniProgramConfirmDialogClickedConfirmedReport(
            Dialog dialog, VideoReportInfo videoReportInfo) {
        doConfirmDialogClickVrReport(dialog, DialogInterface.BUTTON_POSITIVE,
                getVrReportParams(videoReportInfo), "open_mini_open",
                1,
                0);
    }

    public static void doOpenMiniGameConfirmDialogClickedConfirmedReport(
            Dialog dialog, VideoReportInfo videoReportInfo) {
        doConfirmDialogClickVrReport(dialog, DialogInterface.BUTTON_POSITIVE,
                getVrReportParams(videoReportInfo), "open_mini_open",
                2,
                0);
    }


    /**
     * A cancel type of 0 adds no cancel_type key, so the report then matches a confirm click apart
     * from the button and eid.
     */
    public static void doOpenMiniProgramConfirmDialogCanceledReport(
            Dialog dialog, VideoReportInfo videoReportInfo, int cancelMiniProgramType) {
        doConfirmDialogClickVrReport(dialog, DialogInterface.BUTTON_NEGATIVE,
                getVrReportParams(videoReportInfo), "open_mini_cancel",
                1,
                cancelMiniProgramType);
    }

    public static void doOpenMiniGameConfirmDialogCanceledReport(
            Dialog dialog, VideoReportInfo videoReportInfo, int cancelMiniProgramType) {
        doConfirmDialogClickVrReport(dialog, DialogInterface.BUTTON_NEGATIVE,
                getVrReportParams(videoReportInfo), "open_mini_cancel",
                2,
                cancelMiniProgramType);
    }

    public static void doOpenMiniProgramConfirmDialogExposureReport(Dialog dialog, VideoReportInfo videoReportInfo) {
        doConfirmDialogExposureReport(dialog, videoReportInfo, 1);
    }

    public static void doOpenMiniGameConfirmDialogExposureReport(Dialog dialog, VideoReportInfo videoReportInfo) {
        doConfirmDialogExposureReport(dialog, videoReportInfo, 2);
    }
}
