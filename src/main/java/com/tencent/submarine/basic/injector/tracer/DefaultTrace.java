/*
 * Logs trace messages through android.util.Log and measures the time between paired begin and end
 * calls. Each begin stores the current wall-clock millis in eventMap, keyed by the event name or
 * by the key generateKey builds from tag and method. The matching end looks that entry up, logs
 * the elapsed time at info level, and removes it. An end with no stored start logs "not call
 * begin" instead. begin and end are synchronized on the instance, while trace, traceIllegal and
 * debug only format and log.
 */
package com.tencent.submarine.basic.injector.tracer;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public class DefaultTrace implements TraceProxy {

    /**
     * Log tag for every message written by this instance; the one-argument constructor replaces
     * it.
     */
    private String tag = DefaultTrace.class.getSimpleName();

    public DefaultTrace() {

    }

    public DefaultTrace(String tag) {
        this.tag = tag;
    }

    /**
     * A second begin for the same key overwrites the stored start, so end measures only from the
     * latest begin.
     */
    private ConcurrentHashMap<String, EventInfo> eventMap = new ConcurrentHashMap<>(); // 事件时间缓存

    @Override
    public void trace(@Nullable String tag, String method, String msg) {
        logRelease(method + "-" + tag + "[trace], " + msg);
    }

    @Override
    public void traceIllegal(@Nullable String tag, String method, String msg) {
        logRelease(method + "-" + tag + "[trace_illegal], " + msg);
    }

    @Override
    public synchronized void begin(String event) {
        EventInfo eventInfo = new EventInfo();
        eventInfo.startTime = System.currentTimeMillis();
        eventMap.put(event, eventInfo);
        logDebug(event + "[begin]");
    }

    @Override
    public synchronized void begin(String tag, String method, String msg) {
        // The key is plain concatenation, so a null tag gives "null" + method, and tag "ab" with
        // method "c" shares the key "abc" with tag "a" and method "bc".
        String key = generateKey(tag, method);
        EventInfo eventInfo = new EventInfo();
        eventInfo.startTime = System.currentTimeMillis();
        eventMap.put(key, eventInfo);
        logDebug(method + "-" + tag + "[begin], " + msg);
    }

    @Override
    public synchronized void end(String event) {
        EventInfo eventInfo = eventMap.get(event);
        if (eventInfo != null) {
            // Example: a start of 1000 and a current time of 1250 logs "spendTime: 250ms".
            logRelease(event + "[end], spendTime: " + (System.currentTimeMillis() - eventInfo.startTime) + "ms");
        } else {
            logRelease(event + "[end], not call begin");
        }
        // Removing after logging means a second end for the same event reports "not call begin".
        eventMap.remove(event);
    }

    @Override
    public synchronized void end(String tag, String method, String msg) {
        String key = generateKey(tag, method);
        EventInfo eventInfo = eventMap.get(key);
        if (eventInfo != null) {
            logRelease(method + "-" + tag + "[end]"
                    + ", spendTime: " + (System.currentTimeMillis() - eventInfo.startTime) + "ms, " + msg);
        } else {
            logRelease(method + "-" + tag + "[end], not call begin, " + msg);
        }
        eventMap.remove(key);
    }

    @Override
    public void debug(String tag, String method, String msg) {
        logDebug(method + "-" + tag + "[trace], " + msg);
    }

    /**
     * Debug-level output, used for begin and debug; logRelease below writes at info level for
     * trace, traceIllegal and end.
     */
    public void logDebug(String log) {
        Log.d(tag, log);
    }

    public void logRelease(String log) {
        Log.i(tag, log);
    }

    public String getTag() {
        return tag;
    }

    private String generateKey(@Nullable String tag, String method) {
        return tag + method;
    }

    public static class EventInfo {
        public long startTime;
    }
}
