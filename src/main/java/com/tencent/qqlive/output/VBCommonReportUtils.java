/*
 * Static facade that forwards every reporting call to one registered `IVBCommonKitsReport`. Until
 * `setIvbuiKitsReport` is called, each void method does nothing and `getReportRefEle` returns
 * null. It also keeps report key names as mutable static strings with defaults. Their setters
 * change the names for every caller in the process, so they belong in setup code rather than
 * per-call code.
 */
package com.tencent.qqlive.output;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.Action;
import com.tencent.qqlive.protocol.pb.Block;

import java.util.Map;

public class VBCommonReportUtils {

    /**
     * Single process-wide implementation; every forwarding method checks it for null first.
     */
    private static IVBCommonKitsReport sIvbuiKitsReport;
    /**
     * Default key names; each one can be replaced globally through its setter.
     */
    private static String REPORT_KEY = "reportKey";
    private static String REF_ELE = "ref_ele";
    private static String REPORT_PARAMS = "reportParams";
    private static String FLOAT_VIEW_EXPOSURE = "float_view_exposure";
    private static String FLOAT_VIEW_CLOSE_VIEW_ACTION = "float_view_close_view_action";

    public static String getFloatViewCloseViewAction() {
        return FLOAT_VIEW_CLOSE_VIEW_ACTION;
    }

    public static void setFloatViewCloseViewAction(String closeViewAction) {
        FLOAT_VIEW_CLOSE_VIEW_ACTION = closeViewAction;
    }

    public static void setReportKey(String reportKey){
        REPORT_KEY = reportKey;
    }

    public static String  getReportKey(){
        return REPORT_KEY;
    }

    public static void setReportParams(String reportParams){
        REPORT_PARAMS = reportParams;
    }

    public static String getReportParams(){
        return REPORT_PARAMS;
    }

    public static String getFloatViewExposure() {
        return FLOAT_VIEW_EXPOSURE;
    }

    public static String getRefEle() {
        return REF_ELE;
    }

    public static void setRefEle(String refEle) {
        REF_ELE = refEle;
    }

    public static void setFloatViewExposure(String floatViewExposure) {
        FLOAT_VIEW_EXPOSURE = floatViewExposure;
    }

    /**
     * Replaces any earlier implementation, and passing null turns every forwarding call back into
     * a no-op.
     */
    public static void setIvbuiKitsReport(IVBCommonKitsReport mIvbuiKitsReport) {
        sIvbuiKitsReport = mIvbuiKitsReport;
    }

    public static void doAction(Action action, Context context) {
        if (sIvbuiKitsReport == null) {
            return;
        }
        sIvbuiKitsReport.doAction(action, context);
    }

    public static void reportEvent(String eventName, View reportView, Map<String, ?> data){
        if (sIvbuiKitsReport == null) {
            return;
        }
        sIvbuiKitsReport.reportEvent(eventName, reportView, data);
    }

    /**
     * The varargs array is passed through unchanged.
     */
    public static void reportUserEvent(String eventName, String... extarParms){
        if (sIvbuiKitsReport == null) {
            return;
        }
        sIvbuiKitsReport.reportUserEvent(eventName, extarParms);
    }

    public static void reportFeedGetAdSuccess(Block block){
        if (sIvbuiKitsReport == null) {
            return;
        }
        sIvbuiKitsReport.reportFeedGetAdSuccess(block);
    }

    public static void traversePage(View rootView){
        if (sIvbuiKitsReport == null) {
            return;
        }
        sIvbuiKitsReport.traversePage(rootView);
    }

    public static void setPageExposureMinRate(Object page, double minRate) {
        if (sIvbuiKitsReport == null) {
            return;
        }
        sIvbuiKitsReport.setPageExposureMinRate(page, minRate);
    }

    public static void setPageId(@Nullable Object page, @Nullable String pageId) {
        if (sIvbuiKitsReport == null) {
            return;
        }
        sIvbuiKitsReport.setPageId(page, pageId);
    }

    public static void setPageParams(@Nullable Object page, @Nullable Map<String, ?> params) {
        if (sIvbuiKitsReport == null) {
            return;
        }
        sIvbuiKitsReport.setPageParams(page, params);
    }

    /**
     * Null means either that no implementation is registered or that it found nothing; callers
     * cannot tell which.
     */
    public static Map<String, Object> getReportRefEle(String viewId) {
        if (sIvbuiKitsReport == null) {
            return null;
        }
        return sIvbuiKitsReport.getReportRefEle(viewId);
    }
}
