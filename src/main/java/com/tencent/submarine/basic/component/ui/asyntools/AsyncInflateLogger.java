/*
 * Writes messages prefixed with the module in brackets, all under one tag, through the imported
 * log class. Each message comes from a supplier that is called only after the call passes its
 * checks, so the text is never built for a dropped message.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

import android.util.Log;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * A logger util for AsyncInflate.
 */
public class AsyncInflateLogger {

    public static final String TAG = "AsyncInflate";

    /**
     * Whether to allow debug log output.
     */
    private static final boolean sDebug = Config.isDebug();

    public static void logD(String module, StringSupplier msgSupplier) {
        if (!sDebug) {
            return;
        }

        // A null supplier drops the message silently.
        if (null == msgSupplier) {
            return;
        }

        // For example, module "Cache" and message "hit" give "[Cache]hit", with no space after the
        // bracket.
        StringBuilder sb = new StringBuilder("[").append(module).append("]").append(msgSupplier.get());
        QQLiveLog.d(TAG, sb.toString());
    }

    public static void logE(String module, StringSupplier msgSupplier) {
        if (null == msgSupplier) {
            return;
        }
        StringBuilder sb = new StringBuilder("[").append(module).append("]").append(msgSupplier.get());
        QQLiveLog.e(TAG, sb.toString());
    }

    public static void logI(String module, StringSupplier msgSupplier) {
        if (null == msgSupplier) {
            return;
        }

        StringBuilder sb = new StringBuilder("[").append(module).append("]").append(msgSupplier.get());
        QQLiveLog.i(TAG, sb.toString());
    }

    public static void logE(String module, Throwable tr, StringSupplier msgSupplier) {
        if (null == msgSupplier) {
            return;
        }

        // The message is followed by a newline and, when tr is non-null, its stack trace; a null
        // tr leaves only the trailing newline.
        StringBuilder sb = new StringBuilder(msgSupplier.get()).append("\n");
        if (null != tr) {
            sb.append(Log.getStackTraceString(tr));
        }
        StringBuilder sb1 = new StringBuilder("[").append(module).append("]").append(sb);
        QQLiveLog.e(TAG, sb1.toString());
    }

    @FunctionalInterface
    public interface StringSupplier {

        String get();
    }
}
