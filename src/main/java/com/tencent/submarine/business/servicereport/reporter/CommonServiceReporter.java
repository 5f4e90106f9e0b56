/*
 * Reporter whose event id is chosen per instance and which sends only an int error code and a
 * message; the three public constants are event ids that callers can pass in.
 */
package com.tencent.submarine.business.servicereport.reporter;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class CommonServiceReporter extends ServiceReporter {

    public static final String EVENT_ID_LOGIN = "pdd_login";
    public static final String EVENT_ID_TOKEN = "pdd_token";
    public static final String EVENT_ID_TAB_SERVICE = "pdd_tab_service";
    private final String eventId;

    public CommonServiceReporter(final String eventId) {
        this.eventId = eventId;
    }

    /**
     * Builds a two-entry map and sends it under this instance's event id through ServiceReporter.
     */
    public void doReport(final int errorCode, final String errorMsg) {
        final Map<String, Object> data = new HashMap<>(2);
        data.put(PARAMS_ERROR_CODE, errorCode);
        data.put(PARAMS_ERROR_MSG, errorMsg);
        serviceReport(data);
    }

    @NonNull
    @Override
    public String getEventId() {
        return eventId;
    }

}
