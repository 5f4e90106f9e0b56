/*
 * Sends a caller's event map as a technical report event. report() first runs checkReport(), which
 * checks the map, filters by host and applies sampling. If the event passes, report() takes a
 * shallow copy of the map and sends it on an IO thread under a fixed event name, with a
 * "business"="ad" entry added.
 */
package com.tencent.qqlive.qadutils.devreport.dev;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.ReportSampleRateHelper;

import java.util.HashMap;

public class QAdDevReport {

    public static final String KEY_AD_EVENT = "ad_event";

    private static final String EVENT = "ad_tech_param_report";

    private static final String TAG = "QAdDevReport";

    private static final String KEY_AD = "business";

    private static final String VALUE_AD = "ad";

    /**
     * Returns false when the host list is empty or lacks the current channel id. It throws when
     * the map has no QAdDevEvent under KEY_AD_EVENT or that event's name is empty. On success it
     * replaces the QAdDevEvent value with its name string in place, so passing the same map to
     * report() again throws.
     */
    private static boolean checkReport(HashMap<String, Object> eventMap) {
        Object devEvent = eventMap.get(KEY_AD_EVENT);
        if (devEvent instanceof QAdDevEvent) {
            QAdDevEvent qAdDevEvent = (QAdDevEvent) devEvent;
            if (!TextUtils.isEmpty(qAdDevEvent.getAdEvent())) {
                // 入口host判断
                if (!AdCoreUtils.isEmpty(qAdDevEvent.getReportHostList()) && qAdDevEvent.getReportHostList()
                        .contains(QADUtilsConfig.getBuildConfigInfo().getChid())) {
                    String s = qAdDevEvent.getAdEvent();
                    QAdLog.d(TAG, "checkReport() eventS: " + s);
                    eventMap.put(KEY_AD_EVENT, s);
                    // With sampling off the rate becomes 100, e.g. reportSample(false) with rate
                    // 10 still passes 100 here.
                    return ReportSampleRateHelper
                            .needReport(s, qAdDevEvent.isReportSample() ? qAdDevEvent.getReportSampleRate() : 100);
                } else {
                    return false;
                }
            }

        }
        QAdLog.d(TAG, "checkReport() devEvent 不合法");
        throw new RuntimeException("上报map必须包含kv, k=QAdDevReport.KEY_AD_EVENT, v=QAdDevEvent");
    }

    public static void report(HashMap<String, Object> eventMap) {
        // A null or empty map returns quietly, before checkReport could throw.
        if (AdCoreUtils.isEmpty(eventMap)) {
            return;
        }
        if (!checkReport(eventMap)) {
            return;
        }
        // The copy goes to the background task, so later changes to the caller's map, and the
        // added "business" key, stay separate.
        HashMap<String, Object> newEventMap = safeCopyMap(eventMap);
        QAdThreadManager.INSTANCE.execIo(() -> {
            QAdLog.d(TAG, "report() " + newEventMap);
            newEventMap.put(KEY_AD, VALUE_AD);
            QAdVideoReportUtils.reportEvent(EVENT, newEventMap, false);
        });
    }

    /**
     * Shallow copy: the values are shared with the source map.
     */
    private static HashMap<String, Object> safeCopyMap(@NonNull HashMap<String, Object> evenMap) {
        HashMap<String, Object> newEventMap = new HashMap<String, Object>();
        for (String key : evenMap.keySet()) {
            newEventMap.put(key, evenMap.get(key));
        }
        return newEventMap;
    }

}
