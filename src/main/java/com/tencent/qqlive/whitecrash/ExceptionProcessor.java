/*
 * Base for a chain of exception handlers: process calls doProcess only when isProcessable accepts,
 * and doProcess claims everything by default.
 */
package com.tencent.qqlive.whitecrash;

public abstract class ExceptionProcessor {

    public abstract boolean isProcessable(Throwable exception);

    public boolean doProcess(Throwable exception) {
        return true;
    }

    public final boolean process(Throwable exception) {
        if (!isProcessable(exception)) {
            return false;
        }
        return doProcess(exception);
    }
}
