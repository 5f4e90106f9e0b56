/*
 * Thin logging facade that forwards every call to QQLiveLog. The last two methods use the fixed
 * tag BasicApi, and e hands QQLiveLog the throwable ahead of the message.
 */
package com.tencent.submarine.basic.basicapi.logger;

import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * basicapi 的日志入口，交给 QQLiveLog 输出
 */
public class Logger {
    private static final String TAG = "BasicApi";

    public static void i(String tag, String msg) {
        QQLiveLog.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        QQLiveLog.e(tag, tr, msg);
    }

    public static void alertErrorInfo(String msg) {
        QQLiveLog.e(TAG, msg);
    }

    public static void throwException(Throwable tr) {
        QQLiveLog.e(TAG, tr);
    }
}
