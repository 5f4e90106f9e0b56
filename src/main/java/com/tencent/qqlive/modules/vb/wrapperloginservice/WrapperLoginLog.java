/*
 * Static logging facade that forwards debug, info and error messages to an IVBLoginLog supplied
 * through setSupplier. Until a supplier is set, every call silently drops its message. Each method
 * reads the static field once into a local, so a supplier replaced concurrently cannot change
 * between the null check and the call.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginLog;

class WrapperLoginLog {
    private static IVBLoginLog sLog = null;

    public static void setSupplier(IVBLoginLog mLog) {
        WrapperLoginLog.sLog = mLog;
    }

    public static void d(String module, String msg) {
        IVBLoginLog mLog = WrapperLoginLog.sLog;
        if (mLog == null) {
            return;
        }
        mLog.d(module, msg);
    }

    public static void i(String module, String msg) {
        IVBLoginLog mLog = WrapperLoginLog.sLog;
        if (mLog == null) {
            return;
        }
        mLog.i(module, msg);
    }

    public static void e(String module, String msg) {
        IVBLoginLog mLog = WrapperLoginLog.sLog;
        if (mLog == null) {
            return;
        }
        mLog.e(module, msg);
    }
    /**
     * Logs only tr.toString(), not the stack trace. tr must be non-null once a supplier is set.
     */
    public static void e( String module, Throwable tr) {
        IVBLoginLog mLog = WrapperLoginLog.sLog;
        if (mLog == null) {
            return;
        }
        mLog.e(module, tr.toString());
    }
}
