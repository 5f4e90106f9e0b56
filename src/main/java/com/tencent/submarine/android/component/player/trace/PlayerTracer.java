/*
 * A static facade that forwards player trace calls to one shared TraceProxy. Until init supplies
 * another proxy, it uses a DefaultTrace tagged with this class's simple name. A debug flag, also
 * set by init, gates debug output and makes throwOrTrace throw instead of reporting through
 * traceIllegal.
 */
package com.tencent.submarine.android.component.player.trace;

import com.tencent.submarine.basic.injector.tracer.DefaultTrace;
import com.tencent.submarine.basic.injector.tracer.TraceProxy;

public final class PlayerTracer {

    private static TraceProxy sTracer = new DefaultTrace(PlayerTracer.class.getSimpleName());

    private static boolean sIsDebug;

    /**
     * The debug flag is stored even when traceProxy is null; a null proxy only keeps the current
     * tracer in place.
     */
    public static void init(TraceProxy traceProxy, boolean isDebug) {
        PlayerTracer.sIsDebug = isDebug;
        if (traceProxy == null) {
            return;
        }
        sTracer = traceProxy;
    }

    public static void trace(String msg, String name, String detailMsg) {
        sTracer.trace(msg, name, detailMsg);
    }

    public static void begin(String name) {
        sTracer.begin(name);
    }

    public static void debug(String msg, String name, String detailMsg) {
        if (!sIsDebug) {
            return;
        }
        sTracer.debug(msg, name, detailMsg);
    }

    public static void begin(String msg, String name, String detailMsg) {
        sTracer.begin(msg, name, detailMsg);
    }

    public static void end(String msg, String name, String detailMsg) {
        sTracer.end(msg, name, detailMsg);
    }

    public static void throwOrTrace(String msg, String name, String detailMsg) {
        if (sIsDebug) {
            throw new IllegalStateException("[" + name + "_" + msg + "]" + detailMsg);
        }
        sTracer.traceIllegal(msg, name, detailMsg);
    }

    /**
     * Same as the three-argument form, but the debug exception wraps e as its cause; outside
     * debug, e is not passed to traceIllegal.
     */
    public static void throwOrTrace(String msg, String name, String detailMsg, Exception e) {
        if (sIsDebug) {
            throw new IllegalStateException("[" + name + "_" + msg + "]" + detailMsg, e);
        }
        sTracer.traceIllegal(msg, name, detailMsg);
    }

    public static void end(String name) {
        sTracer.end(name);
    }
}
