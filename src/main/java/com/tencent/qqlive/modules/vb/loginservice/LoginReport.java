package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Forwards user events to the reporter set by setSupplier, and silently drops them while no
 * reporter is set.
 */
public class LoginReport {
    private static IVBLoginReport sReporter;

    public static void reportUserEvent(String eventCode, String... params) {
        if (sReporter != null) {
            sReporter.reportUserEvent(eventCode, params);
        }
    }

    public static void setSupplier(IVBLoginReport reporter) {
        sReporter = reporter;
    }
}
