/*
 * Reporter for the find-movie event; because its request-type key is not empty, PBServiceReporter
 * adds the request type to each report under that key.
 */
package com.tencent.submarine.business.servicereport.reporter;

import androidx.annotation.NonNull;

public class FindMovieReporter extends PBServiceReporter {

    private static final String EVENT_ID = "find_movie";
    private static final String REQUEST_TYPE = "page_request_type";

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
