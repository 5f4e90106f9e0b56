/*
 * Reports an error code for a JS action. It reads emid and errCode from the params JSON, sends
 * errCode as a string to StatReporter under that emid, and replies with success 0; parse failures
 * become an error reply.
 */
package jalmerex.sdk.internal;

import org.json.JSONObject;
import talvarix.internal.StatReporter;

class ReportErrCodeTask implements Runnable {
    final JsApiHandler bridge;
    final String params;
    final String actionName;
    final String callbackId;
    final int seqId;

    ReportErrCodeTask(JsApiHandler bridge, String params, String actionName, String callbackId, int seqId) {
        this.bridge = bridge;
        this.params = params;
        this.actionName = actionName;
        this.callbackId = callbackId;
        this.seqId = seqId;
    }

    @Override
    public void run() {
        try {
            if (params == null) {
                bridge.sendError(actionName, callbackId, seqId, "check_arg:" + "params" + " is null");
                return;
            }
            JSONObject json = new JSONObject(params);
            // optInt yields 0 for missing or non-numeric fields, so a missing emid ends the call
            // silently below, while a missing errCode is reported as 0.
            int emid = json.optInt("emid");
            int errCode = json.optInt("errCode", 0);
            if (emid <= 0) {
                return;
            }
            StatReporter.report(emid, String.valueOf(errCode));
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, 0);
        } catch (Throwable e) {
            bridge.sendError(actionName, callbackId, seqId, "invoke " + actionName + "exception: " + e.getMessage());
        }
    }
}
