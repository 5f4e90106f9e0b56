/*
 * Holds one process-wide report session string in a static field; it stays null until
 * setReportSession is called.
 */
package com.tencent.videolite.android.business.framework.impression;

public class ReportSession {

    private static String reportSession;

    public static String getReportSession() {
        return reportSession;
    }

    public static void setReportSession(String session) {
        reportSession = session;
    }
}
