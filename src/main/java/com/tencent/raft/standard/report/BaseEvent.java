/*
 * Pairs a report key with its string parameters for IRReport.
 */
package com.tencent.raft.standard.report;

import java.util.HashMap;
import java.util.Map;

/**
 * A report event: its key and its parameters.
 */
public class BaseEvent {
    private final String key;
    private final Map<String, String> reportParam;

    public BaseEvent(String key, Map<String, String> reportParam) {
        this.key = key;
        // A null map becomes an empty HashMap, so getReportParam never returns null; a map that is
        // given is kept as is, not copied.
        this.reportParam = reportParam != null ? reportParam : new HashMap<String, String>();
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getReportParam() {
        return reportParam;
    }
}
