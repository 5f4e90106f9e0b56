/*
 * Reports a click's effect through QAdReporter only once both the effect and the answer to its
 * click report have arrived, matched by local click id. Two collections, guarded by the instance
 * lock, hold whichever side came first. Pending effects wait for their answer, and answered ids
 * wait for their effect. The side that arrives second removes its partner under the lock and then
 * reports outside it. Each pairing therefore reports exactly once.
 */
package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sends a click's effect report once both are known: the effect (reportEffect) and the answer of the
 * click report with its click id (reportDelayEffect), matched by the click's local id, in either
 * order.
 */
public class QAdClickEffectReporterHelper {

    private static final String TAG = "QAdClickEffectReporterHelper";

    private static final QAdClickEffectReporterHelper INSTANCE = new QAdClickEffectReporterHelper();

    private final Map<Integer, QAdStandardClickEffectReportInfo> mPendingEffects = new HashMap<>();
    /**
     * Local click ids whose click report was answered before any effect was given.
     */
    private final Set<Integer> mAnsweredClicks = new HashSet<>();

    public static QAdClickEffectReporterHelper getInstance() {
        return INSTANCE;
    }

    public void reportEffect(QAdStandardClickEffectReportInfo reportInfo, int localClickId) {
        if (reportInfo == null) {
            return;
        }
        synchronized (this) {
            // remove both tests for an earlier answer and consumes it. If effect 7 follows answer
            // 7, it reports at once. Otherwise it waits in mPendingEffects.
            if (!mAnsweredClicks.remove(localClickId)) {
                mPendingEffects.put(localClickId, reportInfo);
                return;
            }
        }
        doReport(reportInfo, localClickId);
    }

    public void reportDelayEffect(String clickId, int localClickId) {
        QAdStandardClickEffectReportInfo reportInfo;
        synchronized (this) {
            // With no pending effect, the answer is remembered instead, so a later reportEffect
            // with the same id reports immediately.
            reportInfo = mPendingEffects.remove(localClickId);
            if (reportInfo == null) {
                mAnsweredClicks.add(localClickId);
                return;
            }
        }
        QAdLog.i(TAG, "reportDelayEffect, clickId=" + clickId + ", localClickId=" + localClickId);
        doReport(reportInfo, localClickId);
    }

    private void doReport(QAdStandardClickEffectReportInfo reportInfo, int localClickId) {
        QAdLog.i(TAG, "report effect of local click " + localClickId);
        QAdReporter.reportEffectEvent(reportInfo, true, null);
    }
}
