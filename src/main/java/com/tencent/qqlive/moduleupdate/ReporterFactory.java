package com.tencent.qqlive.moduleupdate;

/**
 * One reporter for the whole update flow; getInstance and getReporter return the same one.
 */
public class ReporterFactory {
    private static final StatReporter REPORTER = new StatReporter();

    public static StatReporter getInstance() {
        return REPORTER;
    }

    public static StatReporter getReporter() {
        return REPORTER;
    }
}
