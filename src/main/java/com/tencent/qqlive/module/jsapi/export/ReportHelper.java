package com.tencent.qqlive.module.jsapi.export;

/**
 * Builds the bridge's reports (call failures and successes, callback failures, script injection)
 * and sends them. The cost of a call is the time since {@link TimeRecorder#start} was given
 * moment + json.
 */
public class ReportHelper {

    public static void reportInvokeFail(String moment, String errorMsg, String json) {
        ReportData data = new ReportData();
        data.setJsCallJavaFailMsg(moment, errorMsg, TimeRecorder.end(moment + json), json);
        data.reportDataToDT();
    }

    public static void reportSuccess(String moment, String result, String json) {
        ReportData data = new ReportData();
        data.setJsCallJavaSuccessMsg(moment, result, TimeRecorder.end(moment + json), json);
        data.reportDataToDT();
    }

    public static void reportJsCallBackFail(String moment, String errorMsg) {
        ReportData data = new ReportData();
        data.setJsCallBackFailMsg(moment, errorMsg);
        data.reportDataToDT();
    }

    public static void reportInjectTime(String moment, String result, int injectProgress) {
        ReportData data = new ReportData();
        data.setInjectSuccessMsg(moment, result, injectProgress);
        data.reportDataToDT();
    }
}
