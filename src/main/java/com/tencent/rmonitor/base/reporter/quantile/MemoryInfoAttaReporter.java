package com.tencent.rmonitor.base.reporter.quantile;

import com.tencent.rmonitor.sla.AttaEvent;
import com.tencent.rmonitor.sla.AttaEventReporter;

/**
 * Reports errors of the memory sampling as ATTA events.
 */
public class MemoryInfoAttaReporter {

    private static final String EVENT_CODE = "memory_info_error";

    /**
     * The error type and its detail become the event's parameters, in that order.
     */
    public static void reportErrorInfo(String errorType, String detail) {
        AttaEvent event = new AttaEvent(EVENT_CODE);
        event.setParams(errorType, detail);
        AttaEventReporter.Companion.getInstance().reportAsync(event, true);
    }
}
