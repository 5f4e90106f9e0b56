/*
 * Implements the watch history module's reporter hook. Both report and reportMigrate send a key
 * and value through setReportData, which writes the pair to the debug log.
 */
package com.tencent.submarine.business.watchrecord.reporter;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryReporter;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.Map;

public class WatchRecordReporter implements IVBWatchHistoryReporter {
    private static final String TAG = "WatchRecordReporter";

    private static final String EVENT_KEY = "Event_" + "VBWatchHistoryServiceAndroid";

    private static final String IMPL_VERSION = "impl_version";
    @Override
    public void report(String key, String value) {
        setReportData(key, value);
    }

    /**
     * Builds a two-entry map holding the given pair and impl_version "1", then logs only "key :
     * value".
     */
    private static void setReportData(String key, String value) {
        Map<String, String> params = new HashMap<>(2);
        params.put(key, value);
        params.put(IMPL_VERSION, "1");

        QQLiveLog.d(TAG, key + " : " + value);

    }

    /**
     * Uses the key migrate_core or migrate_ui to match isCore, and the value "0" for success or
     * "-1" for failure.
     */
    public static void reportMigrate(boolean isCore, boolean isSuccess){
        setReportData(isCore?"migrate_core":"migrate_ui", isSuccess?"0":"-1");
    }
}
