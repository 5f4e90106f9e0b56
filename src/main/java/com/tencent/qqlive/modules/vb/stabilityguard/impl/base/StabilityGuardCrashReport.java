package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import com.tencent.qqlive.modules.vb.stabilityguard.export.IStabilityGuardCrashReport;

/**
 * Static facade over the host app's IStabilityGuardCrashReport.
 */
public class StabilityGuardCrashReport {
    private static volatile IStabilityGuardCrashReport sCrashReportImpl;

    public static void setCrashReportImpl(IStabilityGuardCrashReport crashReportImpl) {
        sCrashReportImpl = crashReportImpl;
    }

    /** Returns false when no host report is set, so the caller reports another way. */
    public static boolean reportCrash(Throwable throwable, String extras, float sampleRate) {
        IStabilityGuardCrashReport report = sCrashReportImpl;
        if (report == null) {
            return false;
        }
        report.reportCrash(throwable, extras, sampleRate);
        return true;
    }
}
