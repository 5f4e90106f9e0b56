/*
 * Forwards each call to the reporter last passed to setReporter, which VLInjectorWrapper.attach
 * sets from the injector. Every method reads the volatile field once into a local. A concurrent
 * setReporter(null) between the check and the call therefore cannot cause a NullPointerException.
 */
package com.tencent.vectorlayout.vnutil.report;

import android.view.View;

import java.util.Map;

/**
 * Static entry to the host's IVLReporter; without one set, reports are dropped.
 */
public class VLReporter {
    private static volatile IVLReporter sReporter;

    public static void setReporter(IVLReporter reporter) {
        sReporter = reporter;
    }

    public static void reportEvent(String eventId, View view, Map<String, Object> extraParams) {
        IVLReporter reporter = sReporter;
        if (reporter != null) {
            reporter.reportEvent(eventId, view, extraParams);
        }
    }

    public static void setReportData(View view, VLReportData data) {
        IVLReporter reporter = sReporter;
        if (reporter != null) {
            reporter.setReportData(view, data);
        }
    }

    public static void traverseExposure() {
        IVLReporter reporter = sReporter;
        if (reporter != null) {
            reporter.traverseExposure();
        }
    }

    public static Map<String, String> getExtraReportInfo(View view) {
        IVLReporter reporter = sReporter;
        // Null here means either no reporter is set or the reporter itself returned null.
        return reporter != null ? reporter.getExtraReportInfo(view) : null;
    }
}
