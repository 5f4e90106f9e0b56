/*
 * Logs each ad report event and forwards it to StatReporter.
 */
package com.tencent.videolite.android.ad.impl;

import com.tencent.videolite.android.ad.report.AdEventReporter;
import com.tencent.videolite.android.ad.report.ReportCallback;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.stat.StatReporter;

import java.util.HashMap;

public class AdReportEventLogger implements ReportCallback {

    /**
     * The tag is the ad event reporter's tag with "_MTA" appended.
     */
    private static final String LOG_TAG = AdEventReporter.LOG_TAG + "_MTA";

    @Override
    public void onReport(String eventId, HashMap<String, String> map) {
        // Logging is skipped for a null map, but the event is still forwarded to StatReporter with
        // that null map.
        if (map != null) {
            LogUtil.info(LOG_TAG, "eventId=" + eventId + "\nmap=" + map.toString());
        }
        StatReporter.report(eventId, map);
    }
}
