/*
 * Forwards debug, info, warning and error messages to one static IVBNetLog sink, and drops every
 * message while no sink has been set.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

class VBNetLog {
    public static final String SERVICE_NAME = "VBNetStateService_";
    /**
     * Set by VBNetStateInnerInitTask.init. It stays null until then, so any log call made before
     * init is ignored without error.
     */
    private static IVBNetLog sNetLog;

    public static void setNetLog(IVBNetLog netLog) {
        sNetLog = netLog;
    }

    public static void d(String tag, String msg) {
        if (sNetLog == null) {
            return;
        }

        sNetLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sNetLog == null) {
            return;
        }

        sNetLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (sNetLog == null) {
            return;
        }

        sNetLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (sNetLog == null) {
            return;
        }

        sNetLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sNetLog == null) {
            return;
        }

        sNetLog.e(tag, msg, tr);
    }
}
