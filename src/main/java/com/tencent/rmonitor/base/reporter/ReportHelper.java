package com.tencent.rmonitor.base.reporter;

import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.sla.AttaEvent;
import com.tencent.rmonitor.sla.AttaEventReporter;

import org.json.JSONObject;

/**
 * Sends a plugin's collected figures as an event named after the plugin; empty results are
 * dropped.
 */
public class ReportHelper {

    private static final String TAG = "RMonitor_report_Helper";

    public static void report(String pluginName, JSONObject data) {
        if (data == null || data.length() == 0) {
            Logger.INSTANCE.d(TAG, "report ", pluginName, " skipped, no data");
            return;
        }
        AttaEvent event = new AttaEvent(pluginName);
        event.setEventType("metric");
        event.setEventDetail(data.toString());
        AttaEventReporter.Companion.getInstance().reportAsync(event, true);
    }
}
