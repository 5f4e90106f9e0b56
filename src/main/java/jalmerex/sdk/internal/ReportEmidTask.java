/*
 * Reports a stat value for a JS action. It reads an emid and a values array from params, joins the
 * values with commas, passes them to StatReporter.report and then sends success with 0. Any parse
 * or report failure becomes an error reply.
 */
package jalmerex.sdk.internal;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import talvarix.internal.StatReporter;

class ReportEmidTask implements Runnable {
    final JsApiHandler bridge;
    final String params;
    final String actionName;
    final String callbackId;
    final int seqId;

    ReportEmidTask(JsApiHandler bridge, String params, String actionName, String callbackId, int seqId) {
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
            JSONObject paramsObj = new JSONObject(params);
            int emid = paramsObj.getInt("emid");
            JSONArray jsonArray = paramsObj.getJSONArray("values");
            String value = null;
            // Example: values ["a","b",3] become a,b,3; an empty array leaves value null.
            for (int i = 0; i < jsonArray.length(); i++) {
                if (value == null) {
                    value = jsonArray.getString(i);
                } else {
                    value = value + "," + jsonArray.getString(i);
                }
            }
            // A non-positive emid or empty values sends neither a report nor a reply.
            if (emid > 0 && !TextUtils.isEmpty(value)) {
                StatReporter.report(emid, value);
                JsApiHandler.sendSuccess(bridge,actionName, callbackId, seqId, 0);
            }
        } catch (Throwable e) {
            bridge.sendError(actionName, callbackId, seqId, "invoke " + actionName + "exception: " + e.getMessage());
        }
    }
}
