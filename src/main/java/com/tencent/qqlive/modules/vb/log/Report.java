/*
 * Sends the logging module's own diagnostic events (failed tag checks, failed frequency checks and
 * log file creation states) to the single IVBLogReport set through setReport. Until a reporter is
 * set, or after it is set to null, these events are dropped.
 */
package com.tencent.qqlive.modules.vb.log;

import java.util.HashMap;
import java.util.Map;

class Report {

    private static IVBLogReport sReport;

    public static void setReport(IVBLogReport report){
        sReport = report;
    }

    public static void report(String eventName, Map<String, String> report){
        // Read once into a local, so a concurrent setReport(null) cannot clear it between the null
        // check and the call.
        IVBLogReport r = sReport;
        if (r != null){
            r.report(eventName, report);
        }
    }

    /**
     * Both check reports share the event name vb_log_check and differ only by their state value.
     */
    public static void reportCheckTagsError(String tags, String logContent){
        HashMap<String, String> data = new HashMap<>();
        //state: tags_error, frequency_error
        data.put("state", "tags_error");
        data.put("error_log_tags", tags);
        data.put("error_log_content", logContent);
        report("vb_log_check", data);
    }

    public static void reportCheckFrequencyError(String tags){
        HashMap<String, String> data = new HashMap<>();
        //state: tags_error, frequency_error
        data.put("state", "frequency_error");
        data.put("error_log_tags", tags);
        report("vb_log_check", data);
    }

    public static void reportLogFileCreate(String state){
        HashMap<String, String> data = new HashMap<>();
        data.put("step", "vb_log_file_create");
        data.put("state", state);
        report("vb_log_event", data);
    }
}
