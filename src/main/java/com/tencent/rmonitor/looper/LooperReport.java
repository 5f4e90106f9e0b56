/*
 * Flattens a MonitorInfo into a JSON object holding the thread, the page, the duration, the lag
 * settings, the stack-collection figures and the full stack, and wraps that object in a
 * ReportData.
 */
package com.tencent.rmonitor.looper;

import com.tencent.rmonitor.base.reporter.data.ReportData;
import com.tencent.rmonitor.common.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a looper lag into the data that is reported.
 */
public class LooperReport {

    public static final LooperReport INSTANCE = new LooperReport();

    private static final String TAG = "RMonitor_looper_Report";

    private LooperReport() {
    }

    /**
     * info must not be null; each put reads one getter, and the three lag settings come from the
     * LagParam held by info.
     */
    public ReportData buildReportData(MonitorInfo info) {
        JSONObject params = new JSONObject();
        // If a put fails, the exception is logged and the keys added before it are still reported.
        try {
            params.put("thread_id", info.getThreadId());
            params.put("thread_name", info.getThreadName());
            params.put("stage", info.getScene());
            params.put("duration_in_ms", info.getDuration());
            params.put("start_time", info.getLastStackRequestTime());
            params.put("lag_threshold", info.getLagParam().threshold);
            params.put("stack_interval", info.getLagParam().collectStackIntervalInMs);
            params.put("max_stack_duration", info.getLagParam().maxCollectStackDurationInMs);
            params.put("collect_stack_count", info.getCollectStackMsgCount());
            params.put("collect_stack_delay_in_ms", info.getCollectStackMsgDelayInMs());
            params.put("collect_stack_cost_in_us", info.getCollectStackMsgCostInUs());
            params.put("quick_trace", info.getQuickTraceFlag());
            // org.json removes a key when the value is null, so a lag without a full stack is
            // reported with no full_stack key.
            params.put("full_stack", info.getFullStack());
        } catch (JSONException e) {
            Logger.INSTANCE.exception(TAG, e);
        }
        return new ReportData(1, "looper", params, true);
    }
}
