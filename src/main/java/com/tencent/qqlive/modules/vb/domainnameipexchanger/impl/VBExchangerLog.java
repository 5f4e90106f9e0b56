/*
 * Static logging facade over an injected IVBExchangerLog, set during init. Until a logger is set,
 * every level is silently dropped, so code may log before init without failing.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

class VBExchangerLog {

    /**
     * Prefix that matches the tags used elsewhere in the module.
     */
    public static final String SERVICE_NAME = "VBIPExchanger_";

    private static IVBExchangerLog sExchangerLog;

    public static void setExchangerLog(IVBExchangerLog exchangerLog) {
        sExchangerLog = exchangerLog;
    }

    public static void d(String tag, String msg) {
        if (sExchangerLog == null) {
            return;
        }
        sExchangerLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sExchangerLog == null) {
            return;
        }
        sExchangerLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (sExchangerLog == null) {
            return;
        }
        sExchangerLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (sExchangerLog == null) {
            return;
        }
        sExchangerLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (sExchangerLog == null) {
            return;
        }
        sExchangerLog.e(tag, msg, throwable);
    }


}
