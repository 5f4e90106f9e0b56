/*
 * Adapts Tinker's logging interface to RFixLog, so Tinker's messages go through the same logger at
 * the matching level. Each method formats the message with its arguments first. printErrStackTrace
 * maps to the error level and passes the throwable along.
 */
package com.tencent.rfix.lib.engine;

import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

public class TinkerCustomLog implements ShareTinkerLog.TinkerLogImp {

    @Override
    public void v(String tag, String msg, Object... obj) {
        // A non-null argument array means msg is used as a format string. A call with no arguments
        // passes an empty array, not null, so msg still goes through String.format. Only an
        // explicit null array logs msg verbatim.
        if (obj != null) {
            RFixLog.v(tag, String.format(msg, obj));
        } else {
            RFixLog.v(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg, Object... obj) {
        if (obj != null) {
            RFixLog.i(tag, String.format(msg, obj));
        } else {
            RFixLog.i(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg, Object... obj) {
        if (obj != null) {
            RFixLog.w(tag, String.format(msg, obj));
        } else {
            RFixLog.w(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg, Object... obj) {
        if (obj != null) {
            RFixLog.d(tag, String.format(msg, obj));
        } else {
            RFixLog.d(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg, Object... obj) {
        if (obj != null) {
            RFixLog.e(tag, String.format(msg, obj));
        } else {
            RFixLog.e(tag, msg);
        }
    }

    @Override
    public void printErrStackTrace(String tag, Throwable throwable, String msg, Object... obj) {
        if (obj != null) {
            // This uses the form of RFixLog.e that takes a throwable, so the stack trace is logged
            // with the formatted message.
            RFixLog.e(tag, String.format(msg, obj), throwable);
        } else {
            RFixLog.e(tag, msg, throwable);
        }
    }
}
