/*
 * Base for all reporters. Subclasses supply the event id, and both serviceReport overloads hand it
 * with the data to VideoReportUtils.reportUserEvent. The two constants are the keys shared for
 * code and message.
 */
package com.tencent.submarine.business.servicereport.reporter;

import androidx.annotation.NonNull;

import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.Map;

public abstract class ServiceReporter {

    public static final String PARAMS_ERROR_CODE = "error_code";
    public static final String PARAMS_ERROR_MSG = "error_message";

    @NonNull
    public abstract String getEventId();

    public void serviceReport(@NonNull final Map<String, Object> data) {
        VideoReportUtils.reportUserEvent(getEventId(), data);
    }

    public void serviceReport(String... keys) {
        VideoReportUtils.reportUserEvent(getEventId(), keys);
    }

}
