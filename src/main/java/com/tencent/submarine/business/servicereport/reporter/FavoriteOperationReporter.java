/*
 * Reporter for the favorite event; because its request-type key is not empty, PBServiceReporter
 * adds the request type to each report under that key.
 */
package com.tencent.submarine.business.servicereport.reporter;

import androidx.annotation.NonNull;

public class FavoriteOperationReporter extends PBServiceReporter {

    private static final String EVENT_ID = "favorite_video";
    private static final String REQUEST_TYPE = "favorite_video_request_type";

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
