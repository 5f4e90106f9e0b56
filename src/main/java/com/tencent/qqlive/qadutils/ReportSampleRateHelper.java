/*
 * Decides per event whether to send a report, using a rate in percent. A rate configured for the
 * event name replaces the rate the caller passes in.
 */
package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.HashMap;
import java.util.Random;

public class ReportSampleRateHelper {
    public static final int SAMPLE_RATE_NO_REPORT = 0;
    public static final int SAMPLE_RATE_REPORT = 100;
    private static final String TAG = "ReportSampleRateHelper";
    /**
     * Fetched once when the class loads.
     */
    private static final HashMap<String, Integer> sConfigEventMap = QAdCoreConfig.sNoNeedReportEventMap.get();

    /**
     * A rate of 0 or less never reports, and 100 or more always reports. Otherwise it draws 1 to
     * 100 and reports when the draw is at most the rate, so a rate of 30 reports about 30% of the
     * time.
     */
    private static boolean checkSampleRate(String str, int i) {
        QAdLog.d(TAG, "checkSampleRate() event: " + str + ", target: " + i);
        if (i <= 0) {
            return false;
        }
        if (i >= SAMPLE_RATE_REPORT) {
            return true;
        }
        int nextInt = new Random().nextInt(SAMPLE_RATE_REPORT) + 1;
        QAdLog.d(TAG, "checkSampleRate() event: " + str + ", realRate: " + nextInt);
        if (nextInt > i) {
            return false;
        }
        return true;
    }

    /**
     * The caller's rate is used only when the config map is empty or has no entry for the event.
     */
    public static boolean needReport(String str, int i) {
        HashMap<String, Integer> hashMap = sConfigEventMap;
        if (AdCoreUtils.isEmpty(hashMap) || hashMap.get(str) == null) {
            return checkSampleRate(str, i);
        }
        return checkSampleRate(str, hashMap.get(str).intValue());
    }
}
