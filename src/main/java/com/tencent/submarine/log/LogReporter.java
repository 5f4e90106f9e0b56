/*
 * Static entry points that build a parameter map for a report scene and pass it to
 * TDDiagnoseReporterHelper.upload, along with file paths, a force flag and an optional listener.
 * The three report methods differ only in which keys they put in the map and whether they forward
 * a listener. All three funnel through the private five-argument asyncReportByTDDiagnose and pass
 * no file paths. onDiagnosePush instead forwards a push notice straight to TDDiag.
 */
package com.tencent.submarine.log;

import com.tencent.submarine.basic.log.TDLogUploadListener;
import com.tencent.tddiag.TDDiag;

import java.util.HashMap;
import java.util.List;

/**
 * 通过TDDiag上报日志的入口
 */
public class LogReporter {

    /**
     * Keys of the parameter map, which the helper later serializes to JSON.
     */
    public static final String REPORT_SCENE = "reportScene";
    public static final String LOG_TYPE = "logType";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_DES  = "errorDes";

    private static void asyncReportByTDDiagnose(String scene, HashMap<String, String> params, List<String> filePaths, boolean force) {
        asyncReportByTDDiagnose(scene, params, filePaths, force, null);
    }

    /**
     * 上报带有errorMessage的异常
     * 
     * @param scene        上报场景
     * @param errorMessage 异常详情
     */
    public static void asyncReportWithErrorDes(String scene, String errorMessage, boolean force) {
        // Capacity 3 matches the three keys put below. Error code and log type are always sent as
        // "0", and the scene is not added to the map here.
        HashMap<String, String> params = new HashMap<>(3);
        params.put(ERROR_CODE, String.valueOf(0));
        params.put(LOG_TYPE, String.valueOf(0));
        params.put(ERROR_DES, errorMessage);
        asyncReportByTDDiagnose(scene, params, null, force);
    }

    /**
     * Unlike the other report methods, this one forwards the listener so the caller sees start,
     * progress, success and failure. Force is false.
     */
    public static void asyncReportWithListener(String scene, TDLogUploadListener uploadListener) {
        HashMap<String, String> params = new HashMap<>(1);
        // String.valueOf turns a null scene into the text "null" rather than throwing.
        params.put(REPORT_SCENE, String.valueOf(scene));
        asyncReportByTDDiagnose(scene, params, null, false, uploadListener);
    }

    /**
     * 按场景上报日志
     */
    public static void asyncReportWithScene(final String reportScene) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put(REPORT_SCENE, String.valueOf(reportScene));
        asyncReportByTDDiagnose(reportScene, params, null, false);
    }

    /**
     * 收到诊断推送时通知TDDiag
     */
    public static void onDiagnosePush() {
        // Passes an empty JSON object as the push payload.
        TDDiag.onPush("{}");
    }

    /**
     * 上报日志
     */
    private static void asyncReportByTDDiagnose(String reportScene, HashMap<String, String> params, List<String> filePaths, boolean force, TDLogUploadListener uploadListener) {
        TDDiagnoseReporterHelper.upload(reportScene, params, filePaths, force, uploadListener);
    }
}
