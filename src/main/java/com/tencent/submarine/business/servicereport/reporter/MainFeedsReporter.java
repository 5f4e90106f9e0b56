/*
 * Reporter for the main feeds event; its non-empty request-type key makes PBServiceReporter
 * include the request type in every report.
 */
package com.tencent.submarine.business.servicereport.reporter;

import androidx.annotation.NonNull;

public class MainFeedsReporter extends PBServiceReporter {

    private static final String EVENT_ID = "home_main_feeds";
    private static final String REQUEST_TYPE = "main_feeds_request_type";

    @NonNull
    @Override
    public String getEventId() {
        return EVENT_ID;
    }

    @Override
    @NonNull
    public String getRequestTypeKey() {
        return REQUEST_TYPE;
    }
}
