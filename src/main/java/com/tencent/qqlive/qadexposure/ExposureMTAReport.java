/*
 * Builds diagnostic events for each stage of ad exposure tracking and sends them through
 * QAdMTAReportUtils.reportUserEvent under the event id QAdMTAEvent. The stages are binding,
 * checker creation, check calls, check results, origin and valid reports, and switch state. Every
 * public method fills a fresh HashMap with the shared base fields from addBaseParams plus its own
 * fields from Params, then hands it to reportInternal, which logs the map as JSON and reports it.
 * reportBind, reportInvokeCheck, reportOriginReport, reportValidReport and reportCheckerSwitch do
 * that work on QAdThreadManager's IO executor. reportCreateChecker, reportDoCheck and
 * reportCheckResult do it on the calling thread.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;

import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * Description: 曝光MTA上报
 */
class ExposureMTAReport {

    private static final String TAG = "ExposureMTAReport";

    public ExposureMTAReport() {
    }

    /**
     * Values sent as EventSubType, one per tracking stage.
     */
    public interface ExposureSubType {
        String BIND = "QAdExposureBind"; // 绑定
        String CREATE_CHECKER = "QAdExposureCreateChecker"; // 创建实际的Checker
        String INVOKE_CHECK = "QAdExposureInvokeCheck"; // 外部invokecheck
        String CHECK_RESULT = "QAdExposureRealCheckResult"; // checker check出来的实际曝光结果
        String DO_CHECK = "QAdExposureDoCheck"; // 走到实际的DoCheck逻辑
        String REPORT_ORIGIN = "QAdExposureReportOrigin"; // 出现原始上报
        String REPORT_VALID = "QAdExposureReportValid"; // 出现有效上报
        String CHECKER_SWITCH = "QAdExposureCheckerSwitch"; // 曝光checker开关状态
    }

    /**
     * Keys for the stage-specific fields added beside the base fields; all values are strings,
     * with booleans written as true or false.
     */
    public interface Params {
        String REPORT_PARAM = "reportparam";
        String EMPTY_REPORT = "emptyreport";
        String EXPOSURE_TYPE = "exposuretype";
        String VIEW_VISIBLE = "viewvisible";
        String VIEW_SCROLL = "viewscroll";
        String SINGLE_CHECKER = "singlechecker";
        String CHECK_RESULT_IN_SCREEN = "checkresultinscreen";
        String CHECK_RESULT_EXPOSURE = "checkresultexposure";
        String CHECK_RESULT_VALID_TIME = "checkresultvalidtime";
        String CHECK_RESULT_CHECK_INTERVAL = "checkresultinterval";
        String CHECK_RESULT_VISIBLE_FLAG = "checkresultvisibleflag";
        String CHECK_RESULT_VIEW_RECT = "checkresultviewrect";
        String SWITCH_IN_SCROLL = "switchinscroll";
        String SWITCH_OLD_VERSION = "switcholdversion";
        String SWITCH_NEW_ALGORITHM = "switchnewalgorithm";
    }

    /**
     * Writes the four fields every event shares: EventCategory, a fixed EventType of exposure,
     * EventSubType and EventStage. EventStage is start for binding, end for a valid report and
     * process for every other stage.
     */
    private static void addBaseParams(String category, String subType, String eventStage, HashMap<String, String> map) {
        if (map == null) {
            return;
        }
        map.put("EventCategory", category);
        map.put("EventType", "exposure");
        map.put("EventSubType", subType);
        map.put("EventStage", eventStage);
    }

    /**
     * 曝光绑定上报
     *
     * @param strReportParam 上报参数
     */
    public static void reportBind(final String strReportParam, final boolean isNeedEmptyReport, final AdExposureType adExposureType, final int reportType) {
        // The arguments are final because the anonymous Runnable captures them. The map is built
        // later on the IO thread, so the event may be sent after this method returns.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                addBaseParams(getCategoryByReportType(reportType), ExposureSubType.BIND, "start", map);
                map.put(Params.REPORT_PARAM, strReportParam);
                // Same true/false text that boolean2String produces.
                map.put(Params.EMPTY_REPORT, isNeedEmptyReport ? "true" : "false");
                map.put(Params.EXPOSURE_TYPE, adExposureType != null ? adExposureType.toString() : "");
                reportInternal(map);
            }
        });
    }

    /**
     * 创建checker上报
     *
     * @param isNeedEmptyReport  是否空上报
     * @param exposureType       曝光类型
     * @param reportType         上报类型
     * @param isUseSingleChecker 是否启用单独checker
     */
    public static void reportCreateChecker(boolean isNeedEmptyReport, AdExposureType exposureType, int reportType, boolean isUseSingleChecker) {
        // Runs on the caller's thread, unlike reportBind.
        HashMap<String, String> map = new HashMap<>();
        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.CREATE_CHECKER, "process", map);
        map.put(Params.EMPTY_REPORT, boolean2String(isNeedEmptyReport));
        map.put(Params.EXPOSURE_TYPE, exposureType != null ? exposureType.toString() : "");
        map.put(Params.SINGLE_CHECKER, boolean2String(isUseSingleChecker));
        reportInternal(map);
    }

    /**
     * The flags are captured at call time, so later changes by the caller do not alter the event
     * the IO task builds.
     */
    public static void reportInvokeCheck(final boolean bVisible, final boolean bInScroll, final int nReportType) {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                addBaseParams(getCategoryByReportType(nReportType), ExposureSubType.INVOKE_CHECK, "process", map);
                map.put(Params.VIEW_VISIBLE, boolean2String(bVisible));
                map.put(Params.VIEW_SCROLL, boolean2String(bInScroll));
                reportInternal(map);
            }
        });
    }

    public static void reportDoCheck(boolean bVisible, boolean bInScroll, int nReportType) {
        HashMap<String, String> map = new HashMap<>();
        addBaseParams(getCategoryByReportType(nReportType), ExposureSubType.DO_CHECK, "process", map);
        map.put(Params.VIEW_VISIBLE, boolean2String(bVisible));
        map.put(Params.VIEW_SCROLL, boolean2String(bInScroll));
        reportInternal(map);
    }

    /**
     * Numbers are sent as decimal text through String.valueOf, so a valid time of 1500 becomes
     * "1500". A null viewRect is sent as an empty string instead of Rect.toString output.
     */
    public static void reportCheckResult(boolean bInScreen, boolean bExposureResult, long nValidTime, long nCheckInterval, boolean bVisibleFlag, Rect viewRect, int nReportType) {
        HashMap<String, String> map = new HashMap<>();
        addBaseParams(getCategoryByReportType(nReportType), ExposureSubType.CHECK_RESULT, "process", map);
        map.put(Params.CHECK_RESULT_IN_SCREEN, boolean2String(bInScreen));
        map.put(Params.CHECK_RESULT_EXPOSURE, boolean2String(bExposureResult));
        map.put(Params.CHECK_RESULT_VALID_TIME, String.valueOf(nValidTime));
        map.put(Params.CHECK_RESULT_CHECK_INTERVAL, String.valueOf(nCheckInterval));
        map.put(Params.CHECK_RESULT_VISIBLE_FLAG, boolean2String(bVisibleFlag));
        map.put(Params.CHECK_RESULT_VIEW_RECT, viewRect != null ? viewRect.toString() : "");
        reportInternal(map);
    }

    public static void reportOriginReport(final int nReportType) {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                addBaseParams(getCategoryByReportType(nReportType), ExposureSubType.REPORT_ORIGIN, "process", map);
                reportInternal(map);
            }
        });
    }

    /**
     * The only event whose EventStage is end.
     */
    public static void reportValidReport(final int nReportType) {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                addBaseParams(getCategoryByReportType(nReportType), ExposureSubType.REPORT_VALID, "end", map);
                reportInternal(map);
            }
        });
    }

    public static void reportCheckerSwitch(final boolean bCanReportScroll, final boolean bOldVersion, final boolean bNewAlgorithm, final int nReportType) {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                addBaseParams(getCategoryByReportType(nReportType), ExposureSubType.CHECKER_SWITCH, "process", map);
                map.put(Params.SWITCH_IN_SCROLL, boolean2String(bCanReportScroll));
                map.put(Params.SWITCH_OLD_VERSION, boolean2String(bOldVersion));
                map.put(Params.SWITCH_NEW_ALGORITHM, boolean2String(bNewAlgorithm));
                reportInternal(map);
            }
        });
    }

    private static void reportInternal(HashMap<String, String> map) {
        // Copies into a new map, so a map that AdCoreUtils.isEmpty reports as empty is sent as an
        // empty parameter map; the same copy is both logged and reported.
        HashMap<String, String> params = new HashMap<>(0);
        if (!AdCoreUtils.isEmpty(map)) {
            params.putAll(map);
        }
        QAdLog.i(TAG, "params=" + QADUtil.toJson(params));
        QAdMTAReportUtils.reportUserEvent("QAdMTAEvent", params);
    }

    private static String boolean2String(boolean bValue) {
        return bValue ? "true" : "false";
    }

    private static String getCategoryByReportType(int nReportType) {
        // Only 0 maps to focus; any other report type, for example 1 or -1, is filed under feed.
        return nReportType == 0 ? "focus" : "feed";
    }
}
