/*
 * Reporter for the channel event; its empty request-type key makes PBServiceReporter leave the
 * request type out of the data it sends.
 */
package com.tencent.submarine.business.servicereport.reporter;

import androidx.annotation.NonNull;

public class ChannelOperationReporter extends PBServiceReporter {
    private static final String EVENT_ID = "home_channel";

    @NonNull
    @Override
    public String getEventId() {
        return EVENT_ID;
    }

    @Override
    @NonNull
    public String getRequestTypeKey() {
        return "";
    }
}
