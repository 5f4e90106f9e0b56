/*
 * Both reportEvent overloads read the volatile reporter once and forward only when one is set;
 * setReporterImpl can replace it at any time.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import com.tencent.qqlive.modules.vb.stabilityguard.export.IStabilityGuardReporter;

import java.util.Map;

/**
 * Static facade over the host app's IStabilityGuardReporter; events are dropped until one is set.
 */
public class StabilityGuardDataReporter {
    private static volatile IStabilityGuardReporter sReporterImpl;

    public static void setReporterImpl(IStabilityGuardReporter reporterImpl) {
        sReporterImpl = reporterImpl;
    }

    public static void reportEvent(String eventName, Map<String, String> params) {
        // The local copy keeps a concurrent setReporterImpl(null) between the check and the call
        // from causing a NullPointerException.
        IStabilityGuardReporter reporter = sReporterImpl;
        if (reporter != null) {
            reporter.reportEvent(eventName, params);
        }
    }

    public static void reportEvent(String eventName, Map<String, Object> params, float sampleRate) {
        IStabilityGuardReporter reporter = sReporterImpl;
        if (reporter != null) {
            reporter.reportEvent(eventName, params, sampleRate);
        }
    }
}
