/*
 * Static relay that forwards transport events to whichever IVBTransportReporter was last
 * installed, or drops them when none is set.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.Map;

class VBTransportReporter {

    private static IVBTransportReporter sReporterImpl;

    public VBTransportReporter() {
    }

    public static void reportEvent(String eventId, Map<String, ?> params) {
        // local copy so a concurrent setReportImpl(null) cannot cause an NPE
        IVBTransportReporter reporterImpl = sReporterImpl;
        // Events that arrive before setReportImpl is called are discarded, not queued.
        if (reporterImpl == null) {
            return;
        }
        reporterImpl.reportEvent(eventId, params);
    }

    public static void setReportImpl(IVBTransportReporter reporterImpl) {
        VBTransportReporter.sReporterImpl = reporterImpl;
    }
}
