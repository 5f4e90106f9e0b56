/*
 * Static facade that forwards every tracing call to one shared TraceProxy, a DefaultTrace until
 * init supplies another. The debug flag set by init decides whether debug messages are passed on
 * and whether throwOrTrace attaches error details.
 */
package com.tencent.submarine.basic.injector.tracer;

import androidx.annotation.Nullable;

public final class SimpleTracer {
    private static boolean sIsDebug = false;
    private static TraceProxy sTracer = new DefaultTrace();


    /**
     * The debug flag is updated even when tracer is null, and a null tracer keeps the current
     * proxy rather than clearing it.
     */
    public static void init(TraceProxy tracer, boolean isDebug) {
        sIsDebug = isDebug;
        if (tracer == null) {
            return;
        }
        sTracer = tracer;
    }

    public static void debug(String tag, String method, String msg) {
        // In non-debug mode, debug messages are dropped here and never reach the proxy.
        if (!sIsDebug) {
            return;
        }
        sTracer.debug(tag, method, msg);
    }

    public static void trace(@Nullable String tag, String method, String msg) {
        sTracer.trace(tag, method, msg);
    }

    /**
     * 上报 trace_illegal
     */
    public static void throwOrTrace(@Nullable String tag, String method, String msg) {
        sTracer.traceIllegal(tag, method, msg);
    }

    /**
     * 上报 trace_illegal，debug 包在 province 后附加异常信息，release 包只上报 province
     */
    public static void throwOrTrace(@Nullable String tag, String method, String province, Throwable error) {
        if (sIsDebug) {
            // The error text is appended with no separator, so province "parse" and an IOException
            // with message "x" give "parsejava.io.IOException: x"; a null error appends nothing.
            sTracer.traceIllegal(tag, method, province + (error != null ? error.toString() : ""));
        } else {
            sTracer.traceIllegal(tag, method, province);
        }
    }

    public static void begin(String event) {
        sTracer.begin(event);
    }

    public static void begin(String tag, String method, String msg) {
        sTracer.begin(tag, method, msg);
    }

    public static void end(String event) {
        sTracer.end(event);
    }

    public static void end(String tag, String method, String msg) {
        sTracer.end(tag, method, msg);
    }
}
