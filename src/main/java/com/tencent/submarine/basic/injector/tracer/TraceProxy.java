/*
 * Contract for tracing backends: plain and illegal-state traces, debug messages, and begin/end
 * timing pairs keyed either by an event name or by tag and method.
 */
package com.tencent.submarine.basic.injector.tracer;

import androidx.annotation.Nullable;

public interface TraceProxy {

    void trace(@Nullable String tag, String method, String msg);

    /**
     * 上报 trace_illegal
     */
    void traceIllegal(@Nullable String tag, String method, String msg);

    void begin(String event);

    void begin(String tag, String method, String msg);

    void end(String event);

    void end(String tag, String method, String msg);

    void debug(String tag, String method, String msg);
}
