package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Static logging facade that forwards each level to the IVBLoginLog set by setSupplier, which must
 * be set before the first log call.
 */
class LoginLog {
    private static IVBLoginLog sLog;

    public static void d(String loginservice, String content) {
        sLog.d(loginservice, content);
    }

    public static void i(String loginservice, String content) {
        sLog.i(loginservice, content);
    }

    /**
     * Only the throwable's toString is logged, not its stack trace.
     */
    public static void e(String loginservice, Throwable e) {
        sLog.e(loginservice, e.toString());
    }

    public static void e(String loginservice, String content) {
        sLog.e(loginservice, content);
    }

    public static void setSupplier(IVBLoginLog log) {
        sLog = log;
    }
}
